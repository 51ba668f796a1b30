package com.dramerel.android.common;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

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

    /** Base64 of text RSA-encrypted with the upload server's public key (the avatar upload's _data). */
    public static String encryptRSA(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCsm8emK23SxGjztd9sEQyD/VbxUYTmgBZfOOfcVB0jmi3hnXOD2PMzmLQn3XMoYTizbX4vkp2V8y6RNj4a184gFGDvaGNQovmKAkxprrxRj0qYKPCpXaOrWQsfHJQgk21EOBcTpBYuDppquk4jaEU117k52yEGtNBcVbOaDj+tQIDAQAB"))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The upload server's reply: AES with the given key. */
    public static String decryptAES(String key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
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
