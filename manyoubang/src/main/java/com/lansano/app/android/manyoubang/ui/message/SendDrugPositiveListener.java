/*
 * Confirm handler for SelectCureDrugActivity's send dialog; it builds a result Intent from the
 * chosen Drug, with its id and typeid, and closes that activity.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.lansano.app.android.manyoubang.entity.Drug;

/**
 * The confirmed drug (type_id "1") or cure goes back to the chat as result 14.
 */
class SendDrugPositiveListener implements DialogInterface.OnClickListener {
    private final SelectCureDrugActivity activity;
    private final Drug drug;

    SendDrugPositiveListener(SelectCureDrugActivity activity, Drug drug) {
        this.activity = activity;
        this.drug = drug;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isDrug = TextUtils.equals("1", drug.typeid);
        Intent data = new Intent();
        // A drug, or a cure whose cureid is null or empty, sends its own id; any other cure sends
        // cureid. Example: typeid "2", cureid "9", id "5" gives cure_id "9".
        data.putExtra("cure_id", isDrug || TextUtils.isEmpty(drug.cureid) ? drug.id : drug.cureid);
        data.putExtra("type_id", drug.typeid);
        activity.setResult(14, data);
        activity.finish();
    }
}
