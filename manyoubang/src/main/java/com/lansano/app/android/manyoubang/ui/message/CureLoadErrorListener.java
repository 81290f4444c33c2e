/*
 * Volley error callback for loading the cure list. Any failure shows the string resource ERR002 as
 * a toast. It takes any BaseActivity, so DrugLoadErrorListener reuses it as it is.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

class CureLoadErrorListener implements Response.ErrorListener {
    private final BaseActivity activity;

    CureLoadErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast(activity.getString(R.string.ERR002));
    }
}
