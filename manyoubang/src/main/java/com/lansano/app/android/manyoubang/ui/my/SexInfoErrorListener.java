/*
 * If the sex-ratio request fails, only the progress dialog closes: no toast is shown, and the
 * counts, texts and chart stay as they were.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.widget.RadioGroup;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SexInfoErrorListener implements Response.ErrorListener {
    private final SignUpSetSexActivity activity;

    SexInfoErrorListener(SignUpSetSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
    }
}
