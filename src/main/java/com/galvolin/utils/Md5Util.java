/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if no MD5
 * provider exists; each char is cut to its low byte before hashing.
 */
package com.galvolin.utils;

import java.security.MessageDigest;

public final class Md5Util {
    /**
     * 对传入的字符串进行MD5加密
     */
    public static String encrypt(String data) {

	MessageDigest digest;
	try {
	    digest = java.security.MessageDigest.getInstance("MD5");
	} catch (Exception e) {
	    e.printStackTrace();
	    return "";
	}
	char[] ch = data.toCharArray();
	byte[] byte_ch = new byte[ch.length];
	for (int i = 0; i < ch.length; i++) {
	    byte_ch[i] = (byte) ch[i];
	}
	byte[] md5Data = digest.digest(byte_ch);
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < md5Data.length; i++) {
	    int temp = md5Data[i] & 0xFF;
	    // Pads single-digit bytes, so 0x0A becomes "0a".
	    if (temp < 0x10) {
		sb.append("0");
	    }
	    sb.append(Integer.toHexString(temp));
	}
	return sb.toString();
    }

}
