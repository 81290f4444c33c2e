/*
 * On a network failure while saving the user's info, this shows a save-failed toast; no dialog is
 * closed and no field is changed.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
    private final MyInfoActivity activity;

    UpdateErrorListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("保存失败，请检查网络");
    }
}
