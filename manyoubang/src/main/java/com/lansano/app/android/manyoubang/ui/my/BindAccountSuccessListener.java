package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A bound account shows in the list; otherwise the server's message is shown.
 */
class BindAccountSuccessListener implements Response.Listener<String> {
    private final AccountBindActivity activity;

    BindAccountSuccessListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.success ? "绑定成功" : answer.message);
        if (answer.success) activity.loadBindStatus();
    }
}
