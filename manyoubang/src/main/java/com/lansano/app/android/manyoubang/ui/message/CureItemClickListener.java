package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import org.json.JSONObject;

/**
 * A row of the user's cures asks whether to send it.
 */
class CureItemClickListener implements View.OnClickListener {
    private final SelectCureActivity activity;
    private final JSONObject cure;

    CureItemClickListener(SelectCureActivity activity, JSONObject cure) {
        this.activity = activity;
        this.cure = cure;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSendCure(cure.optString("id"));
    }
}
