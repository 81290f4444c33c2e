/*
 * Volley failure callback for DrugDetailActivity's collect request. It closes the waiting dialog,
 * then shows a network toast, and leaves collectState unchanged.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CollectErrorListener implements Response.ErrorListener {
    private final DrugDetailActivity activity;

    CollectErrorListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeDialog();
        activity.showShortToast("操作失败，请检查网络");
    }
}
