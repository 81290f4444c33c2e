package com.lansano.app.android.manyoubang.ui.message;

/**
 * Scrolls the list to its newest row once the panel's layout has settled.
 */
class ShowPanelRunnable implements Runnable {
    private final ChatActivity activity;

    ShowPanelRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mListView.setSelection(activity.chatAdapter.getCount() - 1);
    }
}
