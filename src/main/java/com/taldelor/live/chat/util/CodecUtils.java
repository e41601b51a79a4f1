/*
 * Static helpers for null-safe strings, UTF-8 conversion and MD5 hex digests. Encoding failures
 * are caught: the stack trace is printed and a fallback value is returned instead of throwing.
 */
package com.taldelor.live.chat.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodecUtils {
    /**
     * Charset name used by the toUtf8 conversions. It is static and not final, so any class in
     * this package can change it.
     */
    static String charset = "utf-8";
    
    public static CharSequence nullToEmpty(CharSequence cs) {
        if (cs == null) {
            return "";
        }
        return cs;
    }
    
    /**
     * Hashes the UTF-8 bytes of key and returns the 32-character lowercase hex digest. A null key
     * is hashed as the empty string.
     */
    public static String md5Hex(String key) {
        return CodecUtils.toUtf8String(md5HexBytes(toUtf8Bytes(key)));
    }
    
    /**
     * Null bytes give null. An encoding failure gives "".
     */
    public static String toUtf8String(byte[] bytes) {
        String tmp = "";
        try {
            tmp = bytes == null ? null : new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tmp;
    }
    
    public static String toUtf8String(byte[] bytes, int offset, int length) {
        String tmp = "";
        try {
            tmp = bytes == null ? null : new String(bytes, offset, length, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tmp;
    }
    
    /**
     * Delegates to String.split, so regex is a regular expression, trailing empty strings are
     * dropped, and a null s throws.
     */
    public static String[] split (String s, String regex) {
        String[] tmp = s.split(regex);
        return tmp;
    }
    
    public static byte[] toUtf8Bytes(String str) {
        byte[] bytes = null;
        try {
            // A null str is converted as "", so the result is an empty array rather than null.
            bytes = (str == null ? "" : str).getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    
    public static byte[] md5HexBytes(byte[] plaintext) {
        MessageDigest md = null;
        try {
            // If MD5 is unavailable, the whole process exits with status -1 rather than returning.
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(plaintext);
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        }

        byte[] byteData = md.digest();

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < byteData.length; i++) {
            // Each byte is masked to 0–255 and padded to two hex digits. For example, 0x0A gives
            // "a" and is written as "0a", so 16 bytes always make 32 characters.
            if (Integer.toHexString(0xFF & byteData[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & byteData[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & byteData[i]));
            }
        }
        byte[] hex = null;
        try {
            hex = sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hex;
    }
    
    public static String nullToEmptyString(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }
    
    /**
     * Strings made only of whitespace count as blank, as does null.
     */
    public static boolean isBlank(String str) {
        return null == str || str.trim().length() == 0;
    }
}
