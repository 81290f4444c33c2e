/*
 * Relies on Answer to read the reply: a success does nothing, and otherwise Answer's message is
 * shown as a toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A refused change (ss45) says why.
 */
class UpdateSuccessListener implements Response.Listener<String> {
    private final MyInfoActivity activity;

    UpdateSuccessListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
        }
    }
}
