package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The labels are saved (ss10): what was sent is now the saved set and nothing is left unsaved;
 * otherwise the server's message is shown.
 */
class SubmitSuccessListener implements Response.Listener<String> {
    private final MyCustomLabelActivity activity;

    SubmitSuccessListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.pbContent.setVisibility(View.GONE);
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) {
            activity.originalTagIds.clear();
            activity.originalTagIds.addAll(activity.selectedTagIds);
            activity.removedTagIds.clear();
        }
    }
}
