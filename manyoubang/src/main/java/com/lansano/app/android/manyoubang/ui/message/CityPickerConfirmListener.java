/*
 * Confirm button of the city picker dialog: it closes cityDialog, joins the two pickers' selected
 * texts with one space, shows that text after the "位置：" label in tvCity and passes it to
 * updateRoomAttribute under the field name "city".
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * The picked province and city become the room's place ("province city", im/ss122).
 */
class CityPickerConfirmListener implements View.OnClickListener {
    private final RoomSettingsActivity activity;
    private final ScrollerNumberPicker province;
    private final ScrollerNumberPicker city;

    CityPickerConfirmListener(RoomSettingsActivity activity, ScrollerNumberPicker province, ScrollerNumberPicker city) {
        this.activity = activity;
        this.province = province;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        activity.cityDialog.dismiss();
        // For example, province 广东 and city 广州 give "广东 广州".
        String address = province.getSelectedText() + " " + city.getSelectedText();
        activity.tvCity.setText("位置：" + address);
        activity.updateRoomAttribute(address, "city");
    }
}
