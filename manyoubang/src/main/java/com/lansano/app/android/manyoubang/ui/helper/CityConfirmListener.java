/*
 * Stores the province and city picked in the city dialog on AddHospActivity, shows them on the
 * city label and closes the dialog.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.text.TextUtils;
import android.view.View;

import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * The picked province and city are kept for the hospital and shown as init shows them.
 */
class CityConfirmListener implements View.OnClickListener {
    private final AddHospActivity activity;
    private final ScrollerNumberPicker provincePicker;
    private final ScrollerNumberPicker cityPicker;

    CityConfirmListener(AddHospActivity activity, ScrollerNumberPicker provincePicker, ScrollerNumberPicker cityPicker) {
        this.activity = activity;
        this.provincePicker = provincePicker;
        this.cityPicker = cityPicker;
    }

    @Override
    public void onClick(View v) {
        activity.province = provincePicker.getSelectedText();
        // A null or empty city falls back to the province, so the two names then match.
        activity.city = TextUtils.isEmpty(cityPicker.getSelectedText()) ? activity.province : cityPicker.getSelectedText();
        // One name when city equals province, as after that fallback; otherwise both names with a
        // space, e.g. province A and city B show "A B".
        activity.tvCity.setText(TextUtils.equals(activity.province, activity.city) ? activity.city : (activity.province + " " + activity.city));
        activity.cityDialog.dismiss();
    }
}
