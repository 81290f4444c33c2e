package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;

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
        // the stored user takes the new password, with which the next start logs in again
        SQLiteDatabase db = new DatabaseHelper(activity, ApiConfig.getUserDbPath(activity.mApplication)).getWritableDatabase();
        db.execSQL("UPDATE user SET pwd=? WHERE mid='0'", new Object[]{activity.newPassword});
        db.close();
        activity.showConfirmDialog("密码修改成功");
    }
}
