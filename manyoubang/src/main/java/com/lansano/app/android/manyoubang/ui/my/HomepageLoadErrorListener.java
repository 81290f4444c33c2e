/*
 * Handles a failed profile load: the progress dialog is closed first, then a short toast asks the
 * user to check the network connection.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomepageLoadErrorListener implements Response.ErrorListener {
    private final HomepageActivity activity;

    HomepageLoadErrorListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
