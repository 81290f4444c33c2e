/*
 * Handles the reply to a mood update by reading its "code" field and showing a matching toast on
 * the homepage; only a success also calls loadHomepage.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recorded mood (ss60) reloads the profile; code 2 asks for a new login and 3 means no such user.
 */
class MoodUpdateListener implements Response.Listener<String> {
    private final HomepageActivity activity;

    MoodUpdateListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // getString turns a numeric code into text, so "0" and 0 both reach case 0; a missing
            // code or text such as "ok" throws and lands in the catch.
            switch (Integer.parseInt(new JSONObject(response).getString("code"))) {
                case 0:
                activity.showShortToast("情绪记录成功");
                activity.loadHomepage();
                break;
                case 2:
                activity.showShortToast("请重新登录");
                break;
                case 3:
                activity.showShortToast("没有该用户");
                break;
                // Any other code, such as 1, is ignored with no toast.
                default:
                break;
            }
        } catch (JSONException | NumberFormatException e) {
            activity.showShortToast("情绪记录失败");
        }
    }
}
