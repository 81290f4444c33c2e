package com.lansano.app.android.manyoubang.view;

import android.text.SpannableString;

/**
 * Shows the newest parsed text of a post on its view (run on the UI thread).
 */
class SpanUpdateRunnable implements Runnable {
    private final DynamicTextView.SpanParseTask task;
    private final SpannableString[] values;

    SpanUpdateRunnable(DynamicTextView.SpanParseTask task, SpannableString[] values) {
        this.task = task;
        this.values = values;
    }

    @Override
    public void run() {
        task.getTextView().setText(values[values.length - 1]);
    }
}
