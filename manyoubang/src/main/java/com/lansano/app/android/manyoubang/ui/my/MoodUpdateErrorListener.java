/*
 * Volley error callback for a mood update: any network or server error only shows a short failure
 * toast on the homepage, and nothing else changes.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MoodUpdateErrorListener implements Response.ErrorListener {
    private final HomepageActivity activity;

    MoodUpdateErrorListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("情绪记录失败，请检查网络");
    }
}
