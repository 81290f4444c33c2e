/*
 * Click handler for the sign-up button of the guest prompt. It dismisses the activity's
 * signUpDialog first and then starts SignUpActivity, with TopicDetailActivity left open
 * underneath.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.view.View;
import com.lansano.app.android.manyoubang.ui.my.SignUpActivity;

/**
 * A guest goes to sign-up.
 */
class SignUpButtonClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    SignUpButtonClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signUpDialog.dismiss();
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }
}
