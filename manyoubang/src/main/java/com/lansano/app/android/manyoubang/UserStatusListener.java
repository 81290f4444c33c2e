package com.lansano.app.android.manyoubang;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The user's status (ss105) supplies the face that the user table lacked.
 */
class UserStatusListener implements Response.Listener<JSONObject> {
    private final MainActivity activity;

    UserStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.app.setFace(response.optString("face"));
    }
}
