/*
 * Creates threads named with an atomic counter that starts at 1, so each parsing thread gets a
 * distinct name.
 */
package com.lansano.app.android.manyoubang.view;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbered background threads for parsing post texts.
 */
class DynamicThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "DynamicTextView #" + count.getAndIncrement());
    }
}
