package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The group is joined (ss56): its icon shows it, and going back tells the labels page.
 */
class JoinSuccessListener implements Response.Listener<String> {
    private final TopicListActivity activity;

    JoinSuccessListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) {
            activity.joinedFlag = "1";
            activity.joinChanged = true;
            activity.joinIcon.setImageResource(R.drawable.my_followed);
        }
    }
}
