/*
 * Switches the doctor-name input between the voice button and the text field: whichever one is
 * visible is hidden, and the other is shown.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The icon switches the doctor's name input between voice and typing.
 */
class DoctorAvatarClick implements View.OnClickListener {
    private final HelperFragment fragment;

    DoctorAvatarClick(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as voice mode, so if the voice button were INVISIBLE a click would
        // show it and hide the text field.
        boolean voice = fragment.voiceButton.getVisibility() == View.VISIBLE;
        fragment.voiceButton.setVisibility(voice ? View.GONE : View.VISIBLE);
        fragment.inputEdit.setVisibility(voice ? View.VISIBLE : View.GONE);
    }
}
