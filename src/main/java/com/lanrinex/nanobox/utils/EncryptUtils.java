/*
 * Hashes a string with MessageDigest and returns the digest as lowercase hex. md5 and sha pass an
 * algorithm name to encrypt, which uses MD5 when the name is blank. It returns null for null or
 * blank input and when the digest throws.
 */
package com.lanrinex.nanobox.utils;

import java.security.MessageDigest;

public class EncryptUtils {
    private static String encrypt(String value, String algorithm) {
        String encrypted = null;

        // Whitespace-only input counts as blank and is not hashed.
        if (value == null || value.trim().length() == 0) {
            return encrypted;
        }

        if (algorithm == null || algorithm.trim().length() == 0) {
            algorithm = "MD5";
        }

        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.reset();
            md.update(value.getBytes("UTF-8"));
            encrypted = hex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }


    private static String hex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // OR with 0x100 forces three hex digits, so substring keeps two with a leading zero:
            // byte 0x0A becomes "10a", then "0a".
            builder.append(Integer.toHexString((data[i] & 0x00FF) | 0x100).substring(1, 3));
        }
        return builder.toString();
    }

    public static String md5(String value) {
        return encrypt(value, "md5");
    }

    public static String sha(String value) {
        // The name is passed unchanged to MessageDigest.getInstance; if no provider supports it,
        // the caught exception makes the result null.
        return encrypt(value, "sha");
    }
}
