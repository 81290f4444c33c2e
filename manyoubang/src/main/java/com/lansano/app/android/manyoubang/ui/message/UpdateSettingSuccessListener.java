/*
 * Reports a failed room-setting update on RoomSettingsActivity. The response is parsed by Answer,
 * and when success is false its message is toasted; a successful reply does nothing visible.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A setting the server refused (im/ss21) shows its message.
 */
class UpdateSettingSuccessListener implements Response.Listener<String> {
    private final RoomSettingsActivity activity;
    private final String setType;

    UpdateSettingSuccessListener(RoomSettingsActivity activity, String setType) {
        this.activity = activity;
        this.setType = setType;
    }

    @Override
    public void onResponse(String response) {
        // Answer turns the raw string into the success flag and message read below.
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
        }
    }
}
