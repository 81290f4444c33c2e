/*
 * Volley error callback for the doctor follow request. A failure only shows a short
 * operation-failed toast, and followState and the button stay unchanged.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DoctorFollowErrorListener implements Response.ErrorListener {
    private final DoctorHomepageActivity activity;

    DoctorFollowErrorListener(DoctorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("操作失败，请检查网络");
    }
}
