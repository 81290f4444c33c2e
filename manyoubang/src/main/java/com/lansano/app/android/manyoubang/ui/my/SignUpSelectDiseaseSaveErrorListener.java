/*
 * When saving the chosen disease fails, the progress dialog is closed and a save-failed,
 * check-network toast is shown; the choice is not written to preferences.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;

class SignUpSelectDiseaseSaveErrorListener implements Response.ErrorListener {
    private final SignUpSelectDiseaseActivity activity;

    SignUpSelectDiseaseSaveErrorListener(SignUpSelectDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("保存失败，请检查网络");
    }
}
