/*
 * Failure callback for loading a drug's detail. It shows a toast only, so the header and the kept
 * fields such as collectState stay as they were.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DrugDetailErrorListener implements Response.ErrorListener {
    private final DrugDetailActivity activity;

    DrugDetailErrorListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("加载失败，请检查网络");
    }
}
