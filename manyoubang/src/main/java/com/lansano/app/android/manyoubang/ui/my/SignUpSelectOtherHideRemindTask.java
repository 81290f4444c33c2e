/*
 * When run, sets tvRemind on the other-disease page to GONE. It changes a view, so it has to run
 * on the main thread.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;

/**
 * The big letter hint goes away.
 */
class SignUpSelectOtherHideRemindTask implements Runnable {
    private final SignUpSelectOtherDiseaseActivity activity;

    SignUpSelectOtherHideRemindTask(SignUpSelectOtherDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tvRemind.setVisibility(View.GONE);
    }
}
