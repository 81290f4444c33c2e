/*
 * Works like CureItemClickListener, but the row's id goes to SelectDrugActivity.confirmSendDrug.
 */
package com.lansano.app.android.manyoubang.ui.message;

import org.json.JSONObject;

class DrugItemClickListener extends CureItemClickListener {

    DrugItemClickListener(SelectDrugActivity activity, JSONObject drug) {
        super(activity::confirmSendDrug, drug);
    }
}
