package com.midebex.zhongchou.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the mapi's i_type/r_type 4: AES/ECB/PKCS5Padding with the UTF-8 bytes of the key (16
 * bytes), the cipher text carried as standard Base64.
 */
public class AESUtil {

    public static String encrypt(String content, String key) {
        try {
            // content must not be null. Any error is logged and returns null instead of throwing.
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            LogUtils.showErrorTip(e);
            return null;
        }
    }

    /** Returns null when the text is not AES under this key (the proxy then passes no result on). */
    public static String decrypt(String content, String key) {
        try {
            // trim drops surrounding whitespace and newlines, which the Base64 decoder would
            // reject.
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(content.trim()));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.showErrorTip(e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must be 16, 24 or 32 UTF-8 bytes. Any other length makes init throw, which ends
        // as null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
