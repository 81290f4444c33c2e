package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

/**
 * Tapping the unread hint closes it and scrolls to the first unread message.
 */
class UnreadPopupClickListener implements View.OnClickListener {
    private final ChatActivity activity;
    private final int unreadCount;

    UnreadPopupClickListener(ChatActivity activity, int unreadCount) {
        this.activity = activity;
        this.unreadCount = unreadCount;
    }

    @Override
    public void onClick(View v) {
        activity.unreadPopup.dismiss();
        activity.mListView.setSelection(Math.max(0, activity.chatAdapter.getCount() - unreadCount));
    }
}
