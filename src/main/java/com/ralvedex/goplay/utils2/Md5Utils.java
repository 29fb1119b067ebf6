/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 */
package com.ralvedex.goplay.utils2;

import java.security.MessageDigest;

public class Md5Utils {
    private final static char[] HEX_DIGITS = new char[]{
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private Md5Utils() {
        throw new AssertionError();
    }

    /**
     * Null input returns null. The bytes come from the platform default charset. Any failure is
     * wrapped in a RuntimeException.
     */
    public static String md5(String string) {
        if (string == null) {
            return null;
        }

        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            result = new String(toHexChars(digest.digest()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * Each byte becomes two characters, high nibble first, so 0xA5 gives 'a' then '5'. The masks
     * keep the sign of negative bytes out of the index.
     */
    protected static char[] toHexChars(byte[] bytes) {
        int nBytes = bytes.length;
        char[] chars = new char[nBytes << 1];

        for (int i = 0, j = 0; i < nBytes; ++i) {
            chars[j++] = HEX_DIGITS[(bytes[i] & 0xF0) >>> 4];
            chars[j++] = HEX_DIGITS[bytes[i] & 0xF];
        }

        return chars;
    }
}
