package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import org.json.JSONObject;

/**
 * A row of the user's cures (or, for DrugItemClickListener, drugs) asks whether to send it.
 */
class CureItemClickListener implements View.OnClickListener {
    private final java.util.function.Consumer<String> confirmSend;
    private final JSONObject row;

    CureItemClickListener(SelectCureActivity activity, JSONObject cure) {
        this(activity::confirmSendCure, cure);
    }

    CureItemClickListener(java.util.function.Consumer<String> confirmSend, JSONObject row) {
        this.confirmSend = confirmSend;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        confirmSend.accept(row.optString("id"));
    }
}
