/*
 * When saving the labels fails, the progress bar is hidden and a network-error toast is shown. The
 * selected, original and removed label sets are untouched, so the unsaved changes remain for
 * another try.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The labels could not be saved.
 */
class SubmitErrorListener implements Response.ErrorListener {
    private final MyCustomLabelActivity activity;

    SubmitErrorListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.pbContent.setVisibility(View.GONE);
        activity.showShortToast("网络连接出错");
    }
}
