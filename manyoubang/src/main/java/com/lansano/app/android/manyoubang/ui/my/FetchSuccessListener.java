package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The user's status (ss105) gives the new face's address, handed back on leaving.
 */
class FetchSuccessListener implements Response.Listener<JSONObject> {
    private final MyInfoActivity activity;

    FetchSuccessListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.faceUrl = response.optString("face");
        activity.mApplication.setFace(activity.faceUrl);
        activity.showShortToast("更新头像成功");
    }
}
