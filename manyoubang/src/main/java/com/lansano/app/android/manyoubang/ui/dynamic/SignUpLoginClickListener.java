/*
 * Click handler for the login button of the guest prompt. It dismisses the activity's signUpDialog
 * first and then starts LoginActivity, with TopicDetailActivity left open underneath.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.view.View;
import com.lansano.app.android.manyoubang.ui.my.LoginActivity;

/**
 * A guest goes to login.
 */
class SignUpLoginClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    SignUpLoginClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signUpDialog.dismiss();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
