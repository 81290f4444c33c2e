/*
 * When the drug guide request fails, DrugGuideActivity closes its progress dialog first and then
 * shows a network-error toast, leaving the list as it was.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DrugGuideErrorListener implements Response.ErrorListener {
    private final DrugGuideActivity activity;

    DrugGuideErrorListener(DrugGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
