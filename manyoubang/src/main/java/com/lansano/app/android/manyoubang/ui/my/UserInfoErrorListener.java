/*
 * On a failed Volley request for the sign-up name step, only the activity's progress dialog is
 * closed; fields stay as they were and no message is shown.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.provider.MediaStore;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {
    private final SignUpSetNameActivity activity;

    UserInfoErrorListener(SignUpSetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
    }
}
