/*
 * Copies the region held in MailingAddressActivity's province, city and district fields into the
 * three form labels, then closes the dialog.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;

/**
 * The picked region goes into the form.
 */
class DialogConfirmClickListener implements View.OnClickListener {
    private final MailingAddressActivity activity;
    private final Dialog dialog;

    DialogConfirmClickListener(MailingAddressActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // These fields are filled as the pickers change; for example, CityPickListener sets city
        // along with a default district.
        activity.tvProvinceValue.setText(activity.province);
        activity.tvCityValue.setText(activity.city);
        activity.tvDistrictValue.setText(activity.district);
        dialog.dismiss();
    }
}
