/*
 * Handles the join reply on RoomInfoActivity: a refusal shows the server's message, and a success
 * marks the user as joined and updates the screen.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A joined room (im/ss17) turns the bottom button into the way into its chat.
 */
class JoinRoomResponseListener implements Response.Listener<String> {
    private final RoomInfoActivity activity;

    JoinRoomResponseListener(RoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // The server's message is shown as-is, and the screen stays in its not-joined state.
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // Updated before the bottom text is rebuilt from the activity.
        activity.joinStatus = "1";
        activity.tvSetting.setVisibility(View.VISIBLE);
        activity.tvBottom.setText(RoomInfoResponseListener.bottomText(activity));
        activity.showShortToast("已加入群组");
    }
}
