package com.lansano.app.android.manyoubang.ui.message;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touching the conversation puts the keyboard and the emoji panel away; the touch still reaches
 * the list.
 */
class ListTouchListener implements View.OnTouchListener {
    private final MYXMActivity activity;

    ListTouchListener(MYXMActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.edtContent.getWindowToken(), 0);
            activity.llEmoji.setVisibility(View.GONE);
            activity.ivEmoji.setTag("1");
        }
        return false;
    }
}
