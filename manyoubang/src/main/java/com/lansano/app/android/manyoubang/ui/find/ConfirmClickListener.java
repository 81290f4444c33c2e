/*
 * Reads the selected text of both pickers when confirm is clicked, writes one place name into the
 * activity's tvCity, then dismisses the city dialog.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.text.TextUtils;
import android.view.View;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

/**
 * Confirm shows the picked province and city ("省 市", or the city alone for a municipality)
 * and closes the city dialog.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final CreateMybRoomActivity activity;
    private final ScrollerNumberPicker provincePicker;
    private final ScrollerNumberPicker cityPicker;

    ConfirmClickListener(CreateMybRoomActivity activity, ScrollerNumberPicker provincePicker, ScrollerNumberPicker cityPicker) {
        this.activity = activity;
        this.provincePicker = provincePicker;
        this.cityPicker = cityPicker;
    }

    @Override
    public void onClick(View v) {
        String province = provincePicker.getSelectedText();
        String city = cityPicker.getSelectedText();
        // Example: the pickers read 上海 and 上海, so only 上海 is shown; with an empty city only the
        // province is shown; any other pair goes through the format string.
        if (TextUtils.equals(province, city) || TextUtils.isEmpty(city)) {
            activity.tvCity.setText(TextUtils.isEmpty(city) ? province : city);
        } else {
            // ISTR388 takes the province first and the city second as its format arguments.
            activity.tvCity.setText(activity.getString(R.string.ISTR388, province, city));
        }
        activity.cityDialog.dismiss();
    }
}
