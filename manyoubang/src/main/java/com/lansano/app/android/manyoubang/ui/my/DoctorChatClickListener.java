/*
 * Click handler for the chat button on a doctor's homepage. Each tap hands the doctor captured at
 * construction to the activity's requestChat. The listener keeps no state between taps.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.lansano.app.android.manyoubang.entity.Doctor;
import com.lansano.app.android.manyoubang.view.DrawableCenterTextView;

/**
 * Chat with the doctor: asks the server for the conversation (ss15).
 */
class DoctorChatClickListener implements View.OnClickListener {
    private final DoctorHomepageActivity activity;
    private final DrawableCenterTextView tvChat;
    private final Doctor doctor;

    DoctorChatClickListener(DoctorHomepageActivity activity, DrawableCenterTextView tvChat, Doctor doctor) {
        this.activity = activity;
        this.tvChat = tvChat;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls requestChat once, always with the same doctor object.
        activity.requestChat(doctor);
    }
}
