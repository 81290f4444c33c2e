package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A saved remark goes back to the caller (extra "remark") and the screen closes; otherwise the
 * server's message is shown.
 */
class SaveRemarkResponseListener implements Response.Listener<String> {
    private final RemarkActivity activity;

    SaveRemarkResponseListener(RemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.setResult(RemarkActivity.RESULT_OK,
                new Intent().putExtra("remark", activity.edtName.getText().toString().trim()));
        activity.finish();
    }
}
