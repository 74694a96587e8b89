/*
 * Both methods hash through md5, which wraps the checked GeneralSecurityException in an
 * IllegalStateException, so callers need no checked-exception handling.
 */
package com.galvolin.utils;

import com.galvolin.engine.controller.GalvolinController;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求编码：encryptString 为 UTF-8 字节的 MD5（小写十六进制），用作签名；
 * nativeAES 为 AES/ECB/PKCS5Padding，密钥是配置中 app key 的 MD5 的 16 个原始字节。
 */
public final class EncryptUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private EncryptUtil() {
    }

    private static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptString(String s) {
        byte[] digest = md5(s);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255; for example, byte -1 becomes 255
            // and is written as "ff".
            int b = digest[i] & 0xFF;
            // toHexString drops leading zeros, so values below 16 get a '0' first: 10 becomes
            // "0a", keeping the 16-byte digest at 32 characters.
            if (b < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }

    public static byte[] nativeAES(String s) {
        // The key is derived from the controller's app key on each call; the 16 MD5 bytes give an
        // AES-128 key.
        byte[] key = md5(GalvolinController.getInstance().getAppKey());
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(s.getBytes(UTF8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
