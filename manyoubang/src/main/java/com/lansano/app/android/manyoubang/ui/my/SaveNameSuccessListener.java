package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.provider.MediaStore;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * A saved name (and picture) is remembered and the next step (sex) opens; otherwise the server's message shows under the name.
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
        activity.startActivity(new Intent(activity, SignUpSetSexActivity.class).putExtra("disease_id", activity.diseaseId));
    }
}
