/*
 * Reads and writes single values in one private preferences file. The Java type of the value (or
 * of the default, when reading) picks which typed getter or putter is used. Writes are committed
 * with apply.
 */
package com.lansano.app.android.aixinchou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件中
 */
public class PreferenceUtils {

    private static final String FILE_NAME = "axc_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The type of the default decides how the value is read: String, Integer, Boolean, Float or
     * Long.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        // A default that is null or of another type skips the read and is returned unchanged.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            // A stored value whose type differs from the default's makes SharedPreferences throw
            // ClassCastException.
            return sp.getLong(key, (Long) defaultValue);
        }
        return defaultValue;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Integer, Boolean, Float and Long keep their types; other objects fall through to a
        // string.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other objects are stored as their toString(). Storing null in a string is treated by
            // SharedPreferences as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after sees the new value.
        editor.apply();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
