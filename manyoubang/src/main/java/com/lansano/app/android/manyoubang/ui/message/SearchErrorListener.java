/*
 * Closes the activity's dialog first, then toasts a load failure. The results adapter is not
 * touched, so earlier results stay.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
    private final MsgSearchActivity activity;

    SearchErrorListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
