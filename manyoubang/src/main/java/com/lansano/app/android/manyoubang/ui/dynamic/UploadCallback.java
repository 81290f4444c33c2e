package com.lansano.app.android.manyoubang.ui.dynamic;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A sent comment (ss38) closes the page; result 2 makes the topic reload its comments.
 */
class UploadCallback implements Response.Listener<String> {
    private final TopicCommentActivity activity;

    UploadCallback(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.setResult(2);
        activity.finish();
    }
}
