package com.lansano.app.android.manyoubang.ui;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app info (ss154): the latest version code and name are kept (version_code, version_name),
 * and a newer version than the installed one puts a dot on the "my" tab.
 */
class UserInfoListener implements Response.Listener<String> {
    private final HomeActivity activity;

    UserInfoListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject info = new JSONObject(response);
            int latestVersionCode = info.optInt("versioncode");
            PrefsUtils.put(activity.mApplication, "version_code", latestVersionCode);
            PrefsUtils.put(activity.mApplication, "version_name", info.optString("versionname"));
            if (latestVersionCode > activity.versionCode && activity.myBadge != null) activity.myBadge.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
