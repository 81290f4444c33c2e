/*
 * Confirms the city dialog on MyInfoActivity. It reads both pickers' current text, shows it,
 * closes the dialog and posts it to the server.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * The picked province and city are shown and sent as "province city", the form init reads.
 */
class CityConfirmListener implements View.OnClickListener {
    private final MyInfoActivity activity;
    private final ScrollerNumberPicker provincePicker;
    private final ScrollerNumberPicker cityPicker;

    CityConfirmListener(MyInfoActivity activity, ScrollerNumberPicker provincePicker, ScrollerNumberPicker cityPicker) {
        this.activity = activity;
        this.provincePicker = provincePicker;
        this.cityPicker = cityPicker;
    }

    @Override
    public void onClick(View v) {
        // The two parts are joined by one space; for example, Guangdong and Guangzhou give
        // "Guangdong Guangzhou".
        String city = provincePicker.getSelectedText() + " " + cityPicker.getSelectedText();
        activity.tvCity.setText(city);
        activity.cityDialog.dismiss();
        // Sent under the key city. The label was updated first, without waiting for the server.
        activity.postUserInfo("city", city);
    }
}
