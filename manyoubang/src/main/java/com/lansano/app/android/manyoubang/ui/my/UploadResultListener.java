/*
 * Handles the avatar-upload reply: the dialog is closed, the code field is read, and code 0
 * triggers fetchUserInfo. Code 2 asks the user to log in again, and any other code gets a failure
 * toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The uploaded face (ss78): on code 0 the user's face address is fetched again (ss105).
 */
class UploadResultListener implements Response.Listener<String> {
    private final MyInfoActivity activity;

    UploadResultListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeDialog();
        // Starts empty so a reply that is not JSON ends in the generic failure message.
        String code = "";
        try {
            code = new JSONObject(response).optString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("0".equals(code)) {
            activity.fetchUserInfo();
        } else {
            activity.showShortToast("2".equals(code) ? "请重新登录" : "更新头像失败");
        }
    }
}
