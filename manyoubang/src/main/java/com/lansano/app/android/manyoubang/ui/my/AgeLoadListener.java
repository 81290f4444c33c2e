/*
 * Reads the "distribute" array from the age response into SignUpSetAgeActivity and builds the
 * pickers. The chart is drawn only when that array exists.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import org.json.JSONArray;

/**
 * How old fellow patients are (ss13 "getage", rows of text and count) and the pickers for the birthday.
 */
class AgeLoadListener implements Response.Listener<String> {
    private final SignUpSetAgeActivity activity;

    AgeLoadListener(SignUpSetAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        // optJSONArray returns null when the key is missing or is not an array. That null is
        // stored, so the activity's field matches the check below.
        activity.distributeArray = new Answer(response).json.optJSONArray("distribute");
        // The pickers are built before the chart check, so they appear whether or not distribution
        // data arrived, as on the error path.
        activity.initPickers();
        if (activity.distributeArray != null) activity.showChart();
    }
}
