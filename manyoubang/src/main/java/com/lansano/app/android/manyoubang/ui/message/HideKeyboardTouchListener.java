package com.lansano.app.android.manyoubang.ui.message;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Touching the message list puts the keyboard and the panels away, their icons back to hidden
 * (tag "1"); the touch still reaches the list.
 */
class HideKeyboardTouchListener implements View.OnTouchListener {
    private final EditText box;
    private final View[] panels, icons;

    HideKeyboardTouchListener(EditText box, View[] panels, View[] icons) {
        this.box = box;
        this.panels = panels;
        this.icons = icons;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) box.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(box.getWindowToken(), 0);
            for (View panel : panels) panel.setVisibility(View.GONE);
            for (View icon : icons) icon.setTag("1");
        }
        return false;
    }
}
