/*
 * Passes every touch event on the bound view to SelectHospActivity.onTouch and returns its result,
 * so the activity alone decides whether the event is consumed.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.MotionEvent;
import android.view.View;

class SpeakTouchListener implements View.OnTouchListener {
    private final SelectHospActivity target;

    SpeakTouchListener(SelectHospActivity$$ViewBinder<?> binder, SelectHospActivity target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
    }
}
