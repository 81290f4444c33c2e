/*
 * When saving symptoms fails at the network level, this closes the activity's progress dialog and
 * shows a save-failed toast while the page stays open.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SymptomSaveErrorListener implements Response.ErrorListener {
    private final UpdateSymptomActivity activity;

    SymptomSaveErrorListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("保存失败，请检查网络");
    }
}
