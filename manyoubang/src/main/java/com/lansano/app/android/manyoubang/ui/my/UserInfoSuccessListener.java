/*
 * Handles the server's text for the name step: it closes the progress dialog, reads the text
 * through Answer and fills the name field and the picture when present. Text that is not a JSON
 * object gives Answer an empty object, so nothing is filled.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.provider.MediaStore;
import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.squareup.picasso.Picasso;

/**
 * The name and picture chosen so far (ss13 "getphoto") fill the step.
 */
class UserInfoSuccessListener implements Response.Listener<String> {
    private final SignUpSetNameActivity activity;

    UserInfoSuccessListener(SignUpSetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        String name = answer.json.optString("username");
        // A missing or empty username leaves both the field and the stored "set_user_name"
        // preference untouched.
        if (!TextUtils.isEmpty(name)) {
            activity.edtName.setText(name);
            PrefsUtils.put(activity.mApplication, "set_user_name", name);
        }
        String face = answer.json.optString("face");
        // The face value is a path appended to ApiConfig.IMAGE_URL and loaded into ivIcon.
        if (!TextUtils.isEmpty(face)) Picasso.with(activity).load(ApiConfig.IMAGE_URL + face).into(activity.ivIcon);
    }
}
