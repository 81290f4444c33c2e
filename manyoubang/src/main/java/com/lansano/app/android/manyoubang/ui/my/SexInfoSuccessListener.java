/*
 * Fills the sign-up sex step from the server's reply. The male and female values are stored on the
 * activity, written as whole percentages and drawn by the activity's chart method. A sex saved in
 * an earlier pass is then checked in the radio group.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import android.widget.RadioGroup;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * How many fellow patients are men and women (ss13 "getsex"), as a pie and as percentages; an earlier choice is marked.
 */
class SexInfoSuccessListener implements Response.Listener<String> {
    private final SignUpSetSexActivity activity;

    SexInfoSuccessListener(SignUpSetSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        // Success is not checked; the fields are read from the answer's JSON whatever it reports.
        Answer answer = new Answer(response);
        // optString gives "" for a missing key, and the next lines turn that into "0" before
        // formatting.
        activity.maleCount = answer.json.optString("male");
        activity.femaleCount = answer.json.optString("female");
        // The value, or "0" when it is empty, goes through integerPart and gets "%" appended; the
        // raw strings stay on the activity for showRatioChart.
        activity.tvMale.setText(activity.getString(R.string.ISTR79, activity.integerPart(TextUtils.isEmpty(activity.maleCount) ? "0" : activity.maleCount) + "%"));
        activity.tvFemale.setText(activity.getString(R.string.ISTR80, activity.integerPart(TextUtils.isEmpty(activity.femaleCount) ? "0" : activity.femaleCount) + "%"));
        activity.showRatioChart();
        String sex = (String) PrefsUtils.get(activity.mApplication, "set_user_sex", "");
        // "1" and "2" are the codes SaveSexSuccessListener stores; an empty or other value checks
        // nothing. A check made here fires the group's change listener, if one is set.
        if ("1".equals(sex)) activity.rgSex.check(R.id.sign_up_set_sex_rb_male);
        else if ("2".equals(sex)) activity.rgSex.check(R.id.sign_up_set_sex_rb_female);
    }
}
