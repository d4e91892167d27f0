package com.midebex.zhongchou.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps the gesture (nine-dot) lock pattern. A pattern is the string of the cells drawn, in
 * order (e.g. "03678"); only its SHA-1 hash is stored.
 */
public class LockPatternUtils {

    private static final String PREFERENCES_NAME = "lock_pattern";
    private static final String KEY_PATTERN_HASH = "pattern_hash";

    private final SharedPreferences mPreferences;

    public LockPatternUtils(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean savedPatternExists() {
        return mPreferences.contains(KEY_PATTERN_HASH);
    }

    public void saveLockPattern(String pattern) {
        // apply writes to disc in the background, but savedPatternExists and checkPattern see the
        // new hash at once.
        mPreferences.edit().putString(KEY_PATTERN_HASH, hash(pattern)).apply();
    }

    /**
     * True when the pattern drawn is the saved one.
     */
    public boolean checkPattern(String pattern) {
        // With nothing saved, getString gives null and equals is false, so every pattern fails.
        return hash(pattern).equals(mPreferences.getString(KEY_PATTERN_HASH, null));
    }

    public void clearLock() {
        mPreferences.edit().remove(KEY_PATTERN_HASH).apply();
    }

    private static String hash(String pattern) {
        try {
            // Fixed to UTF-8 so the same pattern hashes the same way on every device.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(pattern.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 20-byte digest becomes a 40-character
                // string.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
