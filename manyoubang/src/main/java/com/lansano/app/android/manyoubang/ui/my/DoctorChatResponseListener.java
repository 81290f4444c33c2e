/*
 * Turns the server's answer to a chat request into an opened ChatActivity. The body is wrapped in
 * Answer and roomid is read from its json. The room id and the stored user name are passed as
 * extras. A missing room id shows the answer's message instead.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Doctor;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The conversation with the doctor (ss15) opens in the chat.
 */
class DoctorChatResponseListener implements Response.Listener<String> {
    private final BaseActivity activity;
    private final String userName;

    /**
     * The doctor's username is read once, here, so a later change to the Doctor object is not
     * seen.
     */
    DoctorChatResponseListener(DoctorHomepageActivity activity, Doctor doctor) {
        this(activity, doctor.username);
    }

    /**
     * The BaseActivity form serves callers that are not the doctor page and pass any user name.
     */
    DoctorChatResponseListener(BaseActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        // optString yields an empty string when roomid is absent, so a missing or empty id takes
        // the toast branch.
        String roomId = answer.json.optString("roomid");
        if (TextUtils.isEmpty(roomId)) {
            activity.showShortToast(answer.message);
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        // ChatActivity reads the room and the peer's name from these two extra keys.
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_name", userName);
        activity.startActivity(intent);
    }
}
