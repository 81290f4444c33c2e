/*
 * Checks the server's reply to a room-setting save; a successful reply shows nothing to the user.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A place the server refused (im/ss122) shows its message.
 */
class UpdateAttributeSuccessListener implements Response.Listener<String> {
    private final RoomSettingsActivity activity;
    private final String setType;

    UpdateAttributeSuccessListener(RoomSettingsActivity activity, String setType) {
        this.activity = activity;
        this.setType = setType;
    }

    @Override
    public void onResponse(String response) {
        // Answer parses the raw response string; its success flag decides whether its message is
        // shown as a toast.
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
        }
    }
}
