/*
 * Parses a Volley JSON response into a Doctor and, on success, stores it on the activity, binds
 * it, writes the topic count into the given TextView, then calls onRefresh.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import android.widget.TextView;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.Doctor;

/**
 * The doctor's card and counts (ss114) fill the header, then the doctor's topics load.
 */
class HeaderCountResponseListener implements Response.Listener<String> {
    private final DoctorHomepageActivity activity;
    private final TextView tv;

    HeaderCountResponseListener(DoctorHomepageActivity activity, TextView tv) {
        this.activity = activity;
        this.tv = tv;
    }

    @Override
    public void onResponse(String response) {
        Doctor doctor;
        try {
            doctor = new Gson().fromJson(response, Doctor.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON joins the null case below, so both fail the same way.
            doctor = null;
        }
        // Gson returns null for empty input, so empty and malformed responses both show the
        // failure toast and stop here.
        if (doctor == null) {
            activity.showShortToast("加载失败");
            return;
        }
        // Set before onRefresh runs, so the activity already holds this doctor by then.
        activity.doctor = doctor;
        activity.bindDoctor(doctor);
        // A null or empty count shows as "讨论 0"; count_topic "12" gives "讨论 12".
        tv.setText("讨论 " + (TextUtils.isEmpty(doctor.count_topic) ? "0" : doctor.count_topic));
        activity.onRefresh();
    }
}
