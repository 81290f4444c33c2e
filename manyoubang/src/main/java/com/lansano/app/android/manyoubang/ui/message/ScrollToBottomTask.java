/*
 * Selecting index count minus one puts the adapter's last row in view, so it is run after rows are
 * added.
 */
package com.lansano.app.android.manyoubang.ui.message;

/**
 * Shows the conversation's newest row.
 */
class ScrollToBottomTask implements Runnable {
    private final MYXMActivity activity;

    ScrollToBottomTask(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mListView.setSelection(activity.messageAdapter.getCount() - 1);
    }
}
