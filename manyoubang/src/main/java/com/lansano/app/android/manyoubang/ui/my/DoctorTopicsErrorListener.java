/*
 * Volley error callback for loading a page of the doctor's topics. It ends the loading indicator,
 * steps the page counter back and shows a load-failed toast.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DoctorTopicsErrorListener implements Response.ErrorListener {
    private final DoctorHomepageActivity activity;

    DoctorTopicsErrorListener(DoctorHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.stopLoading();
        // Stepping page back by one lets the next load ask for the same page again. Page 1 is not
        // lowered.
        if (activity.page > 1) activity.page--;
        activity.showShortToast("加载失败，请检查网络");
    }
}
