/*
 * Click handler for the follow button on a doctor's homepage. It passes the doctor and both
 * buttons captured at construction to the activity's followDoctor and keeps no state of its own.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.lansano.app.android.manyoubang.entity.Doctor;
import com.lansano.app.android.manyoubang.view.DrawableCenterTextView;

/**
 * Follow or unfollow the doctor (ss83).
 */
class DoctorFollowClickListener implements View.OnClickListener {
    private final DoctorHomepageActivity activity;
    private final Doctor doctor;
    private final DrawableCenterTextView tvFollow;
    private final DrawableCenterTextView tvChat;

    DoctorFollowClickListener(DoctorHomepageActivity activity, Doctor doctor, DrawableCenterTextView tvFollow, DrawableCenterTextView tvChat) {
        this.activity = activity;
        this.doctor = doctor;
        this.tvFollow = tvFollow;
        this.tvChat = tvChat;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls followDoctor once, with the same doctor and views every time.
        activity.followDoctor(doctor, tvFollow, tvChat);
    }
}
