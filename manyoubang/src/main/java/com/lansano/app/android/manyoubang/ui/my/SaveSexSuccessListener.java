/*
 * Handles the reply to the sign-up sex save. After the progress dialog closes, a failure shows the
 * server's message, while success stores the sex in preferences and starts the age step.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.widget.RadioGroup;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * A saved sex is remembered and the next step (age) opens.
 */
class SaveSexSuccessListener implements Response.Listener<String> {
    private final SignUpSetSexActivity activity;
    /**
     * Code sent for the sex; it is stored locally only after the server accepts it.
     */
    private final String sex;

    SaveSexSuccessListener(SignUpSetSexActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        PrefsUtils.put(activity.mApplication, "set_user_sex", sex);
        // The disease id is carried forward to the next step, and this activity is not finished,
        // so going back returns here.
        activity.startActivity(new Intent(activity, SignUpSetAgeActivity.class).putExtra("disease_id", activity.diseaseId));
    }
}
