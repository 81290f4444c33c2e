package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The user is in the face-to-face room (im/ss19): the button to enter its chat shows.
 */
class FaceJoinSuccessListener implements Response.Listener<String> {
    private final CreateRoomByFaceActivity activity;

    FaceJoinSuccessListener(CreateRoomByFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.tvDone.setText("进入该群");
        activity.rlDone.setVisibility(View.VISIBLE);
    }
}
