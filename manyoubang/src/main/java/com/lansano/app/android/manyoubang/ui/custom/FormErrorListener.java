/*
 * When the rating request fails in Volley, the progress dialog closes first and then a short
 * failure toast is shown.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FormErrorListener implements Response.ErrorListener {
    private final DrugCommentActivity activity;

    FormErrorListener(DrugCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeDialog();
        activity.showShortToast("评价失败，请检查网络");
    }
}
