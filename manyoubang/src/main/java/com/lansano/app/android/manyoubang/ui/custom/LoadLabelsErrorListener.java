/*
 * On a failed label request the progress dialog is closed and a load-failure toast is shown; the
 * label rows on screen stay.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadLabelsErrorListener implements Response.ErrorListener {
    private final JoinGroupActivity activity;

    LoadLabelsErrorListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("标签加载失败，请检查网络");
    }
}
