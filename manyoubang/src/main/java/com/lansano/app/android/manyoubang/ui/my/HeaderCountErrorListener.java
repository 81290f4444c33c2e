/*
 * Reports a failed Volley request by showing a short toast on the DoctorHomepageActivity it holds,
 * asking the user to check the network.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HeaderCountErrorListener implements Response.ErrorListener {
    private final DoctorHomepageActivity activity;

    HeaderCountErrorListener(DoctorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("加载失败，请检查网络");
    }
}
