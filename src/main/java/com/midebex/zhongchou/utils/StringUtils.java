package com.midebex.zhongchou.utils;

public class StringUtils {

    /** True for null, "" or only whitespace. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The text as an int, or defaultValue when it is null or not a whole number. */
    public static int toInt(String text, int defaultValue) {
        try {
            // A null text throws inside the try and gives defaultValue, as do "abc", "1.5" and
            // values past the int range; " 7 " gives 7 because of the trim.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The value of query parameter name in url ("xzqn://dealdetail?deal_id=5" gives "5"), or "". */
    public static String getValueByName(String url, String name) {
        // With no '?', query is -1 and the whole url is read as the query string.
        int query = url.indexOf('?');
        for (String pair : url.substring(query + 1).split("&")) {
            int equals = pair.indexOf('=');
            // Pairs without a name or '=' are skipped; the first pair whose name matches wins.
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return pair.substring(equals + 1);
            }
        }
        return "";
    }
}
