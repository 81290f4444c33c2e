/*
 * Handles the reply to a withdrawn application. A failed Answer shows the server's message and
 * changes nothing. On success it resets requestId, redraws the bottom button text and confirms
 * with a toast.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A withdrawn application (im/ss22) leaves none on file ("0").
 */
class CancelApplyResponseListener implements Response.Listener<String> {
    private final RoomInfoActivity activity;

    CancelApplyResponseListener(RoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.requestId = "0";
        // This must come after requestId is reset, because bottomText reads the activity's state
        // to pick the text.
        activity.tvBottom.setText(RoomInfoResponseListener.bottomText(activity));
        activity.showShortToast("已取消申请");
    }
}
