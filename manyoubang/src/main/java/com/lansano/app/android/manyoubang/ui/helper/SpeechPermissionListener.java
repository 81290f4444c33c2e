/*
 * Permission callback for SelectHospActivity. A grant starts speech recognition at once. A denial
 * only shows a short toast with the ISTR642 string and starts nothing, so the user has to ask
 * again to retry.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;

import java.util.ArrayList;

/**
 * With the microphone allowed, speaking a hospital's name starts.
 */
class SpeechPermissionListener implements PermissionListener {
    private final SelectHospActivity activity;

    SpeechPermissionListener(SelectHospActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.startSpeechRecognition();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        activity.showShortToast(activity.getString(R.string.ISTR642));
    }
}
