/*
 * When a Volley request fails, the activity's progress dialog is closed first and then a short
 * toast tells the user that loading failed and to check the network; the error itself is never
 * read.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

class SideEffectErrorListener implements Response.ErrorListener {
    private final BaseActivity activity;

    SideEffectErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
