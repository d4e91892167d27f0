package com.midebex.zhongchou.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Now as yyyyMMddHHmmss (no spaces, as it is appended to image URLs to bypass caches). */
    public static String getTodayDateTime() {
        // A new SimpleDateFormat on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** A Unix time in seconds (as the server sends create_time) as yyyy-MM-dd HH:mm. */
    public static String timedate(String seconds) {
        // seconds must be digits, with spaces around them allowed. The device time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
    }
}
