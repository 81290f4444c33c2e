/*
 * Stores the province and city picked in the city dialog on SelectHospActivity for the hospital
 * search, shows the city and closes the dialog.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.text.TextUtils;
import android.view.View;

import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * The picked province and city are kept for the hospital search; the city is shown.
 */
class CityConfirmClickListener implements View.OnClickListener {
    private final SelectHospActivity activity;
    private final ScrollerNumberPicker provincePicker;
    private final ScrollerNumberPicker cityPicker;

    CityConfirmClickListener(SelectHospActivity activity, ScrollerNumberPicker provincePicker, ScrollerNumberPicker cityPicker) {
        this.activity = activity;
        this.provincePicker = provincePicker;
        this.cityPicker = cityPicker;
    }

    @Override
    public void onClick(View v) {
        activity.province = provincePicker.getSelectedText();
        // A null or empty city falls back to the province, so city is never emptier than province.
        activity.city = TextUtils.isEmpty(cityPicker.getSelectedText()) ? activity.province : cityPicker.getSelectedText();
        // Only the city is shown here, while the add-hospital screen shows both names.
        activity.tvCity.setText(activity.city);
        activity.cityDialog.dismiss();
    }
}
