/*
 * When a Volley request fails, SelectComplicationActivity closes its progress dialog and then
 * shows the short network-failure toast; the VolleyError is not read.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SymptomsErrorListener implements Response.ErrorListener {
    private final SelectComplicationActivity activity;

    SymptomsErrorListener(SelectComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
