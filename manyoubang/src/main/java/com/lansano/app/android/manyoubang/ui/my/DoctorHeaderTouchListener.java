package com.lansano.app.android.manyoubang.ui.my;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a finger drags the list, the title bar follows the header's position; the list still
 * handles the touch.
 */
class DoctorHeaderTouchListener implements View.OnTouchListener {
    private final DoctorHomepageActivity activity;
    private final View header;

    DoctorHeaderTouchListener(DoctorHomepageActivity activity, View header) {
        this.activity = activity;
        this.header = header;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            DoctorListScrollListener.fadeBar(activity, header.getParent() == null ? null : header);
        }
        return false;
    }
}
