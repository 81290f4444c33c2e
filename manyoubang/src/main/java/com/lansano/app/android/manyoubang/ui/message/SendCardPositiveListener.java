/*
 * Confirm handler for the user picker's send-card dialog: it packs the chosen user's id into a
 * result Intent and closes the picker.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.DialogInterface;
import android.content.Intent;

import com.lansano.app.android.manyoubang.entity.User;

/**
 * The confirmed user's card goes back to the chat as result 18.
 */
class SendCardPositiveListener implements DialogInterface.OnClickListener {
    private final SelectUserActivity activity;
    private final User user;

    SendCardPositiveListener(SelectUserActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // setResult comes before finish so that code 18 and the user_id extra reach the caller
        // when the picker closes.
        activity.setResult(18, new Intent().putExtra("user_id", user.userid));
        activity.finish();
    }
}
