/*
 * A failed follow request is only logged under the completion page's tag, with no toast or dialog
 * change, since these requests go out just before finishSignUp.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.utils.LogUtils;

class SignUpCompleteSubmitErrorListener implements Response.ErrorListener {
    private final SignUpCompleteActivity activity;

    SignUpCompleteSubmitErrorListener(SignUpCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(LogUtils.makeLogTag(SignUpCompleteActivity.class), String.valueOf(error));
    }
}
