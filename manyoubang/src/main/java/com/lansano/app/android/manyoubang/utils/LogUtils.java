/*
 * Builds per-class log tags with a shared prefix and writes debug-level messages, booleans
 * included as text, to the Android log.
 */
package com.lansano.app.android.manyoubang.utils;

import android.util.Log;

/**
 * Log tags and debug logging.
 */
public class LogUtils {
    public static String makeLogTag(Class<?> cls) {
        return "MYB_" + cls.getSimpleName();
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String tag, boolean value) {
        Log.d(tag, String.valueOf(value));
    }
}
