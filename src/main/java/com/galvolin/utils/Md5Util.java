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
	byte[] byte_ch = data.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	byte[] md5Data = digest.digest(byte_ch);
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < md5Data.length; i++) {
	    int temp = md5Data[i] & 0xFF;
	    // Pads single hex digits, such as 0x0a giving "0a", to keep every byte two characters
	    // wide.
	    if (temp < 0x10) {
		sb.append("0");
	    }
	    sb.append(Integer.toHexString(temp));
	}
	return sb.toString();
    }

}
