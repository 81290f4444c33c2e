/*
 * Handles the leave-room answer. If Answer reports failure, its message is shown and nothing is
 * closed. On success, ActivityCollector closes the chat screen and then this settings screen
 * finishes.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ActivityCollector;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Leaving the room (im/ss16) closes its chat and this screen.
 */
class ExitRoomSuccessListener implements Response.Listener<String> {
    private final RoomSettingsActivity activity;

    ExitRoomSuccessListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // The chat is closed first so that finishing this screen does not return to the room that
        // was just left.
        ActivityCollector.getInstance().finishActivity(ChatActivity.class);
        activity.finish();
    }
}
