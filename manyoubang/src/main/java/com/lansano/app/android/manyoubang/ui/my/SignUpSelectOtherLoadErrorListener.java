/*
 * When the other-disease list fails to load, the progress dialog is closed and a load-failed,
 * check-network toast is shown; the list and the empty hint are not updated.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;

class SignUpSelectOtherLoadErrorListener implements Response.ErrorListener {
    private final SignUpSelectOtherDiseaseActivity activity;

    SignUpSelectOtherLoadErrorListener(SignUpSelectOtherDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("加载失败，请检查网络");
    }
}
