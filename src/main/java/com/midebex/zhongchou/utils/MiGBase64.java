package com.midebex.zhongchou.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 for the mapi's i_type/r_type 0: the UTF-8 text as standard Base64 (no line breaks).
 */
public class MiGBase64 {

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) throws UnsupportedEncodingException {
        // The MIME decoder skips line breaks and other non-alphabet characters in the input.
        // encode writes none of them.
        return new String(Base64.getMimeDecoder().decode(text), "UTF-8");
    }
}
