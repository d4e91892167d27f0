/*
 * SQLiteOpenHelper singleton holding a one-table key/value store. Writes serialise a model to JSON
 * with fastjson and store it under its class's full name, replacing any earlier row. Reads look up
 * the same name and parse the row back into that class. The encrypt flag must match between the
 * write and the read of a class.
 */
package com.midebex.zhongchou.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.constant.ApkConstant;
import com.midebex.zhongchou.utils.AESUtil;

/**
 * Keeps one model per class as JSON in a SQLite table, keyed by the class name; with encrypt
 * the JSON is stored AES-encrypted (the user model, which holds the password).
 */
public class JsonDbModelDao extends SQLiteOpenHelper {

    private static final String TABLE = "json_db_model";

    /**
     * Created lazily on first use, with the application context, so no activity is kept alive.
     */
    private static JsonDbModelDao sInstance;

    private JsonDbModelDao(Context context) {
        // Schema version 1; onUpgrade does nothing, so a version change would need code there.
        super(context, "json_db_model.db", null, 1);
    }

    public static synchronized JsonDbModelDao getInstance() {
        if (sInstance == null) {
            sInstance = new JsonDbModelDao(App.getApplication());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is the primary key, so each class has at most one row.
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public <T> boolean insertOrUpdateJsonDbModel(T model) {
        return insertOrUpdateJsonDbModel(model, false);
    }

    public <T> boolean insertOrUpdateJsonDbModel(T model, boolean encrypt) {
        if (model == null) {
            return false;
        }
        String json = JSON.toJSONString(model);
        ContentValues values = new ContentValues();
        // The row is keyed by the model's runtime class, so reading it back needs that exact
        // class; renaming or moving the class leaves the old row unreachable.
        values.put("key", model.getClass().getName());
        values.put("value", encrypt ? AESUtil.encrypt(json, ApkConstant.APK_AES_KEY) : json);
        // replace removes any row with the same key and inserts the new one; it returns -1 on
        // failure, which becomes false.
        return getWritableDatabase().replace(TABLE, null, values) != -1;
    }

    public <T> T queryJsonDbModel(Class<T> clazz) {
        return queryJsonDbModel(clazz, false);
    }

    public <T> T queryJsonDbModel(Class<T> clazz, boolean encrypt) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "value" }, "key = ?",
                new String[] { clazz.getName() }, null, null, null);
        try {
            // Returns null when nothing has been stored for the class.
            if (!cursor.moveToFirst()) {
                return null;
            }
            String value = cursor.getString(0);
            // Reading an encrypted row with encrypt false, or the reverse, hands the wrong text to
            // the JSON parser.
            return JSON.parseObject(encrypt ? AESUtil.decrypt(value, ApkConstant.APK_AES_KEY) : value, clazz);
        } finally {
            // Closes the cursor on both the found and the not-found path.
            cursor.close();
        }
    }

    public void deleteJsonDbModel(Class<?> clazz) {
        // Removes that class's row; deleting a class with no row does nothing.
        getWritableDatabase().delete(TABLE, "key = ?", new String[] { clazz.getName() });
    }
}
