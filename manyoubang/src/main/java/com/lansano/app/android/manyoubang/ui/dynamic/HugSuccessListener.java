/*
 * On a successful answer, adds one to the activity's hug count string and writes it into both the
 * header view and the floating count view. A failed answer toasts the server's message.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A hug (ss33) adds one to the hug counts.
 */
class HugSuccessListener implements Response.Listener<String> {
    private final TopicDetailActivity activity;

    HugSuccessListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // An empty or null count is read as 0, so "" becomes "1" and "4" becomes "5".
        int count = TextUtils.isEmpty(activity.hugCount) ? 0 : Integer.parseInt(activity.hugCount);
        activity.hugCount = String.valueOf(count + 1);
        activity.tvHug.setText(activity.getString(R.string.ISTR46, activity.hugCount));
        activity.floatHugCountView.setText(activity.getString(R.string.ISTR46, activity.hugCount));
    }
}
