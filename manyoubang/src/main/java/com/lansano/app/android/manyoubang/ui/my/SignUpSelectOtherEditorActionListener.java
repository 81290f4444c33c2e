/*
 * Runs a disease search on the other-disease page when the keyboard's search action or a hardware
 * Enter arrives.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;

/**
 * The search key lists the diseases matching the keyword.
 */
class SignUpSelectOtherEditorActionListener implements TextView.OnEditorActionListener {
    private final SignUpSelectOtherDiseaseActivity activity;

    SignUpSelectOtherEditorActionListener(SignUpSelectOtherDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean searchKey = actionId == EditorInfo.IME_ACTION_SEARCH;
        // event is null for keyboard actions such as search, hence the null check. Enter counts
        // only on ACTION_DOWN, so a single press searches once rather than on both down and up.
        boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (searchKey || enterDown) {
            // The keyword is stored on the activity before loadOtherDiseases runs; an empty field
            // gives an empty keyword and still starts a load.
            activity.keyword = v.getText().toString().trim();
            activity.loadOtherDiseases();
        }
        // True consumes every editor action, including ones that start no search, so the
        // keyboard's default handling never runs for this field.
        return true;
    }
}
