/*
 * Handles the server's reply to a remark save. The remark given at construction is applied only
 * after the Answer reports success.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved remark is shown with the user's name.
 */
class RemarkListener implements Response.Listener<String> {
    private final HomepageActivity activity;
    /**
     * Remark as it was sent, possibly empty, so the reply can be applied without rereading the
     * input.
     */
    private final String result;

    RemarkListener(HomepageActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.remark = result;
        activity.user.remark = result;
        // An empty remark shows the bare username; otherwise the username and remark are both
        // passed into a format string resource.
        activity.nameView.setText(TextUtils.isEmpty(result) ? activity.user.username
        : activity.getString(R.string.ISTR488, activity.user.username, result));
    }
}
