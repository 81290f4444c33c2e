/*
 * Answer reads the server reply. On failure its message is toasted and the screen stays open with
 * no result set.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved room name goes back to the room settings.
 */
class RoomUpdateNameSuccessListener implements Response.Listener<String> {
    private final RoomUpdateNameActivity activity;
    /**
     * The name that was sent, kept so it can be handed back once the server accepts it.
     */
    private final String name;

    RoomUpdateNameSuccessListener(RoomUpdateNameActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // The caller receives the saved name under the room_name extra, with result code 40.
        activity.setResult(40, new Intent().putExtra("room_name", name));
        activity.finish();
    }
}
