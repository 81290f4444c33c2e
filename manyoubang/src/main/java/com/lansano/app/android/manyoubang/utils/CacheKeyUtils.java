/*
 * Builds a key from the text's hash in hex and its length; e.g. "a" gives "61_1".
 */
package com.lansano.app.android.manyoubang.utils;

/**
 * Cache keys for texts.
 */
public class CacheKeyUtils {
    public static String getKey(String text) {
        return Integer.toHexString(text.hashCode()) + "_" + text.length();
    }
}
