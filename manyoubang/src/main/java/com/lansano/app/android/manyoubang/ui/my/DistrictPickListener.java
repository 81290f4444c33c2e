/*
 * Stores the picked district on MailingAddressActivity. The form label changes only when the
 * dialog's confirm button copies it across, so cancelling leaves the label as it was.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

class DistrictPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final MailingAddressActivity activity;

    DistrictPickListener(MailingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item) {
        activity.district = item;
    }
}
