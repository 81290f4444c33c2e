package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * A saved name (and picture) is remembered, also in the stored user, and the next step (sex) opens; otherwise the server's message shows under the name.
 */
class SaveNameSuccessListener implements Response.Listener<String> {
    private final SignUpSetNameActivity activity;
    private final String name;

    SaveNameSuccessListener(SignUpSetNameActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showNameError(answer.message);
            return;
        }
        PrefsUtils.put(activity.mApplication, "set_user_name", name);
        // the stored user takes the new name, with which the next start logs in again
        activity.mApplication.setUsername(name);
        SQLiteDatabase db = new DatabaseHelper(activity, ApiConfig.getUserDbPath(activity.mApplication)).getWritableDatabase();
        db.execSQL("UPDATE user SET username=? WHERE mid='0'", new Object[]{name});
        db.close();
        activity.startActivity(new Intent(activity, SignUpSetSexActivity.class).putExtra("disease_id", activity.diseaseId));
    }
}
