/*
 * Turns a password into its stored form: a SHA-256 digest as lowercase hex, 64 characters long.
 * The same form is used when storing a password and when checking one.
 */
package com.github.dalnovel.loginto.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class SecurityUtils {

    public static class Hashing {

        /**
         * The SHA-256 of the text's UTF-8 bytes, in lowercase hex.
         */
        public static String hashString(String text) {
            try {
                return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
            } catch (NoSuchAlgorithmException e) {
                // Every Java runtime must provide SHA-256.
                throw new IllegalStateException(e);
            }
        }
    }
}
