package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * The user's status (ss105) gives the authentication state ("1" authenticated), kept for the
 * session.
 */
class AuthSuccessListener implements Response.Listener<String> {
    private final MYXMActivity activity;

    AuthSuccessListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.mApplication.setAuthState(new Answer(response).json.optString("authstate"));
    }
}
