package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Doctor;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The conversation with the doctor (ss15) opens in the chat.
 */
class DoctorChatResponseListener implements Response.Listener<String> {
    private final DoctorHomepageActivity activity;
    private final Doctor doctor;

    DoctorChatResponseListener(DoctorHomepageActivity activity, Doctor doctor) {
        this.activity = activity;
        this.doctor = doctor;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        String roomId = answer.json.optString("roomid");
        if (TextUtils.isEmpty(roomId)) {
            activity.showShortToast(answer.message);
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_name", doctor.username);
        activity.startActivity(intent);
    }
}
