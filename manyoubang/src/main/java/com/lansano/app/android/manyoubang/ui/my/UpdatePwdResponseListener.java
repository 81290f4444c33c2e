package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A changed password is kept and confirmed; otherwise the server's message is shown.
 */
class UpdatePwdResponseListener implements Response.Listener<String> {
    private final UpdatePwdActivity activity;

    UpdatePwdResponseListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.mApplication.setPassword(activity.newPassword);
        activity.showConfirmDialog("密码修改成功");
    }
}
