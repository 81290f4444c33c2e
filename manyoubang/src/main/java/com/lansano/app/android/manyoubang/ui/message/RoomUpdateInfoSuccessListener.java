/*
 * Answer reads the server reply. On failure its message is toasted and the screen stays open with
 * no result set.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved room introduction goes back to the room settings.
 */
class RoomUpdateInfoSuccessListener implements Response.Listener<String> {
    private final RoomUpdateInfoActivity activity;
    /**
     * The text that was sent, kept so it can be handed back once the server accepts it.
     */
    private final String info;

    RoomUpdateInfoSuccessListener(RoomUpdateInfoActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // The caller receives the saved text under the room_info extra, with result code 43.
        activity.setResult(43, new Intent().putExtra("room_info", info));
        activity.finish();
    }
}
