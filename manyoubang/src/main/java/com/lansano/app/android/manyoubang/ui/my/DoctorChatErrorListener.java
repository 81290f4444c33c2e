/*
 * Volley error callback for the doctor chat request. Any failure becomes one short network-error
 * toast, and nothing else on the activity changes.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DoctorChatErrorListener implements Response.ErrorListener {
    private final DoctorHomepageActivity activity;

    DoctorChatErrorListener(DoctorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("网络异常，请稍后再试");
    }
}
