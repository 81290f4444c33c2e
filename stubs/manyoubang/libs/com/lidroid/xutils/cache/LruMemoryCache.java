// Stand-in for xUtils 2 (no registry here serves it): its memory cache is Android's LruCache.
package com.lidroid.xutils.cache;

import android.util.LruCache;

public class LruMemoryCache<K, V> extends LruCache<K, V> {
    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
