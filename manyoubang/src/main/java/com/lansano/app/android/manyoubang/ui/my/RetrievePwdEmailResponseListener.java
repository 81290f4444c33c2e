package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The server's answer to the recovery e-mail (ss145) is shown; a sent mail ends the page.
 */
class RetrievePwdEmailResponseListener implements Response.Listener<String> {
    private final RetrievePwdUseEmailActivity activity;

    RetrievePwdEmailResponseListener(RetrievePwdUseEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeDialog();
        Answer answer = new Answer(response);
        activity.showShortToast(answer.message);
        if (answer.success) activity.finish();
    }
}
