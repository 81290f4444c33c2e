/*
 * Handles a failed save request by showing a short toast on the GestureActivity that asks the user
 * to check the network; the activity stays open and sets no result.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.GestureActivity;

public class SaveLabelsErrorListener implements Response.ErrorListener {
    private final GestureActivity activity;

    protected SaveLabelsErrorListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("保存失败，请检查网络");
    }
}
