/*
 * Shows a short toast on DrugDetailActivity saying the share link could not be fetched and the
 * network should be checked; shareUrl is left unchanged.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareRecordErrorListener implements Response.ErrorListener {
    private final DrugDetailActivity activity;

    ShareRecordErrorListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("获取分享链接失败，请检查网络");
    }
}
