package com.dramerel.android.common;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * The one Gson set-up for request bodies, replies and the stored user.
     */
    public static GsonBuilder createBuilder() {
        return new GsonBuilder();
    }

    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean strCompare(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
