/*
 * When the age-distribution request fails, closes the progress dialog and still builds the
 * birthday pickers. The screen stays usable without the chart; showChart is not called on this
 * path.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import org.json.JSONArray;

class AgeLoadErrorListener implements Response.ErrorListener {
    private final SignUpSetAgeActivity activity;

    AgeLoadErrorListener(SignUpSetAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.initPickers();
    }
}
