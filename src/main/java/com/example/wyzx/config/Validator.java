/*
 * Checks a string against MOBILE and returns false for null rather than throwing.
 */
package com.example.wyzx.config;

import java.util.regex.Pattern;

public class Validator {
    /**
     * 手机号: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
