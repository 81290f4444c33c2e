/*
 * On a failed sex save during sign-up, closes the progress dialog and shows a save-failed toast;
 * the step stays open and nothing is stored locally.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.RadioGroup;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveSexErrorListener implements Response.ErrorListener {
    private final SignUpSetSexActivity activity;

    SaveSexErrorListener(SignUpSetSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("保存失败，请检查网络");
    }
}
