package com.lansano.app.android.manyoubang.view;

import android.text.SpannableString;

import com.lidroid.xutils.cache.LruMemoryCache;

/**
 * The parsed texts of posts, at most the given number of characters in all.
 */
class DynamicSpanCache extends LruMemoryCache<String, SpannableString> {
    DynamicSpanCache(DynamicTextView view, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, SpannableString value) {
        return Math.max(1, value.length());
    }
}
