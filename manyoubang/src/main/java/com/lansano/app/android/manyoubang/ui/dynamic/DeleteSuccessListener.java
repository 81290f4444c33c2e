/*
 * Reads the delete answer. A failed answer shows the server's message and leaves the page open.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A deleted topic (ss37) closes the page; result 7 tells the list to drop it.
 */
class DeleteSuccessListener implements Response.Listener<String> {
    private final TopicDetailActivity activity;

    DeleteSuccessListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.showShortToast("删除成功");
        // The result is set before finish so that the caller receives 7 in onActivityResult.
        activity.setResult(7);
        activity.finish();
    }
}
