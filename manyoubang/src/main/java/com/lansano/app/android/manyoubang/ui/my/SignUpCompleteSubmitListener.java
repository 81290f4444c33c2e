/*
 * Logs the raw reply of a follow request under the completion page's tag; the reply is neither
 * parsed nor checked for success, and the page is not touched.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.utils.LogUtils;

/**
 * A follow (ss83) needs nothing more.
 */
class SignUpCompleteSubmitListener implements Response.Listener<String> {
    private final SignUpCompleteActivity activity;

    SignUpCompleteSubmitListener(SignUpCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.log(LogUtils.makeLogTag(SignUpCompleteActivity.class), response);
    }
}
