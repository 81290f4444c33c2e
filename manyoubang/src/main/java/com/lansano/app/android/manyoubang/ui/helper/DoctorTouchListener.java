/*
 * Works the voice-input button by press and hold. A touch down asks the fragment to check the
 * recording permission; lifting the finger stops the speech recognizer and hides the speech popup.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Holding the voice button records (after the permission check); letting go ends it.
 */
class DoctorTouchListener implements View.OnTouchListener {
    private final HelperFragment fragment;

    DoctorTouchListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.requestRecordPermission();
        } else if (event.getAction() == MotionEvent.ACTION_UP && fragment.speechRecognizer != null) {
            fragment.speechRecognizer.stopListening();
            fragment.speechPopup.setVisibility(View.GONE);
        }
        // Every event is consumed, which keeps the later move and up events of the gesture coming
        // to this listener.
        return true;
    }
}
