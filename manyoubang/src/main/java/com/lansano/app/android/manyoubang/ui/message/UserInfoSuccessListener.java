/*
 * Stores the "face" value from the user-info response in the application object held by
 * ChatActivity.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's status (ss105) supplies the face that each sent message carries.
 */
class UserInfoSuccessListener implements Response.Listener<String> {
    private final ChatActivity activity;

    UserInfoSuccessListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // optString returns an empty string when the key is absent, so a reply without "face"
            // still overwrites the stored value.
            activity.mApplication.setFace(new JSONObject(response).optString("face"));
        } catch (JSONException e) {
            // Malformed JSON skips setFace, leaving the previous face in place.
            e.printStackTrace();
        }
    }
}
