package com.lansano.app.android.manyoubang;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The re-login (ss57): when the server accepts (success "true"), the user's id, face and sex are
 * taken and the splash may move on; otherwise its message is shown and the login screen opens.
 */
class LoginListener implements Response.Listener<JSONArray> {
    private final MainActivity activity;

    LoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        JSONObject result = response.optJSONObject(0);
        if (result == null || !"true".equals(result.optString("success"))) {
            activity.showErrorAndLogin(result == null ? "登录失败" : result.optString("message"));
            return;
        }
        activity.app.setUserId(result.optString("userid"));
        activity.app.setFace(result.optString("face"));
        activity.app.setSex(result.optString("sex"));
        activity.readyToNavigate = true;
        activity.navigateNext();
    }
}
