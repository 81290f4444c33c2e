/*
 * Moves all three region pickers back to their first entry each time the dialog opens.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;

/**
 * The pickers open on the first province, city and district.
 */
class DialogShowListener implements DialogInterface.OnShowListener {
    private final MailingAddressActivity activity;

    DialogShowListener(MailingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Only the positions change here. The activity's province, city and district fields are
        // not reset, so confirming at once writes whatever they last held.
        activity.provincePicker.setSelectedPosition(0);
        activity.cityPicker.setSelectedPosition(0);
        activity.districtPicker.setSelectedPosition(0);
    }
}
