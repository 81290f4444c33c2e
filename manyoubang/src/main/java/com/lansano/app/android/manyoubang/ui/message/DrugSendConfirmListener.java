/*
 * Confirms a drug the way a cure is confirmed, with type_id "1" added to the result.
 */
package com.lansano.app.android.manyoubang.ui.message;

class DrugSendConfirmListener extends CureSendConfirmListener {

    DrugSendConfirmListener(SelectDrugActivity activity, String id) {
        super(activity, id, "1");
    }
}
