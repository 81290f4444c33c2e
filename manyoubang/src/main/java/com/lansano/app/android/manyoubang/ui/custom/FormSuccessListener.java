package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The rating and comment were sent (ss71): on success the screen closes and its caller reloads
 * the comments; otherwise the server's message is shown.
 */
class FormSuccessListener implements Response.Listener<String> {
    private final DrugCommentActivity activity;

    FormSuccessListener(DrugCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeDialog();
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) activity.commentSent();
    }
}
