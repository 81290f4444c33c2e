/*
 * Logs a failed user-info request under ChatActivity's log tag, with the VolleyError's string form
 * appended. Nothing is shown to the user, and the stored face is left unchanged.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * Without the face, messages are sent without it; nothing is shown.
 */
class UserInfoErrorListener implements Response.ErrorListener {
    private final ChatActivity activity;

    UserInfoErrorListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(LogUtils.makeLogTag(ChatActivity.class), "user info failed: " + error);
    }
}
