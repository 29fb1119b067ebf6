package com.ralvedex.goplay.common;

import com.ralvedex.goplay.utils2.Md5Utils;

import java.security.SecureRandom;

/**
 * The tokens/signs pair every request carries, and the MD5 form passwords are sent in.
 */
public class SignatureHelper {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A fresh pair for one request: [0] is sent as "tokens", a random value made of the current
     * time and a random number; [1] is sent as "signs", the MD5 hex of the tokens, so the server
     * can check that the two belong together.
     */
    public static String[] signRandom() {
        String tokens = System.currentTimeMillis() + "" + (100000 + RANDOM.nextInt(900000));
        return new String[]{tokens, md5Hex(tokens)};
    }

    /**
     * Lower-case hex MD5 of text, e.g. for a password before it is sent.
     */
    public static String md5Hex(String text) {
        return Md5Utils.md5(text);
    }
}
