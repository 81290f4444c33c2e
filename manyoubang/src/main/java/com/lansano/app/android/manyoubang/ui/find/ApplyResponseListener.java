package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A sent application shows a short hint and the page closes, handing the room page the
 * application's id (result 29, "req_id"); otherwise the server's message is shown.
 */
class ApplyResponseListener implements Response.Listener<String> {
    private final ApplyJoinRoomActivity activity;

    ApplyResponseListener(ApplyJoinRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.setResult(29, new Intent().putExtra("req_id", answer.json.optString("reqid")));
        activity.showHintDialog("申请已发送");
    }
}
