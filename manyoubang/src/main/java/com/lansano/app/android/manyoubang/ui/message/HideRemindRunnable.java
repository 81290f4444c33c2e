/*
 * It sets the activity's tvRemind to GONE, so it must run on the main thread, where views may be
 * touched.
 */
package com.lansano.app.android.manyoubang.ui.message;

/**
 * Hides the side bar's letter hint.
 */
class HideRemindRunnable implements Runnable {
    private final CreateChatActivity activity;

    HideRemindRunnable(CreateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvRemind.setVisibility(android.view.View.GONE);
    }
}
