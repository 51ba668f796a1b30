package com.dramerel.android.common;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the app's wire format: the "i" request parameter and every reply body are
 * AES-encrypted with this shared key (then Base64-encoded by the caller). The stored login user is
 * kept with the same cipher.
 */
public class SubmitHelper {
    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final SecretKeySpec KEY = new SecretKeySpec(
            "dR4m3r3L-W1r3-k3".getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES");

    public static byte[] encryptMode(byte[] plain) {
        return run(Cipher.ENCRYPT_MODE, plain);
    }

    /** Throws IllegalStateException when the data is not of this cipher. */
    public static byte[] decryptMode(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, KEY);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
