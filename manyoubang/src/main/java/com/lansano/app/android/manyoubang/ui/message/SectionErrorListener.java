/*
 * A failed section request shows a load-failed toast on MYXMActivity. No assistant row is added
 * and the conversation list is unchanged.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SectionErrorListener implements Response.ErrorListener {
    private final MYXMActivity activity;

    SectionErrorListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("加载失败，请检查网络");
    }
}
