/*
 * Checks email and web address text against fixed patterns; null gives false.
 */
package com.midebex.zhongchou.utils;

import java.util.regex.Pattern;

public class SDValidateUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern URL = Pattern.compile("^(?i)https?://[^\\s/?#]+[^\\s]*$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** True for an http:// or https:// address (the scheme is required). */
    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text).matches();
    }
}
