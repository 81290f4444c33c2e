/*
 * Submits the typed doctor name when the keyboard action key is pressed, passing the input field
 * and its trimmed text to the fragment.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The typed name is submitted with the keyboard's action key.
 */
class DoctorEditorActionListener implements TextView.OnEditorActionListener {
    private final HelperFragment fragment;

    DoctorEditorActionListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = v.getText().toString().trim();
        // Blank or whitespace-only input returns false, so the event is not consumed and the key's
        // default action runs instead.
        if (TextUtils.isEmpty(text)) return false;
        fragment.submitText(fragment.inputEdit, text);
        return true;
    }
}
