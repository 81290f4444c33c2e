/*
 * Close button of the topic screen's sign-up prompt. It only dismisses signUpDialog and starts
 * nothing.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class SignUpCloseClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    SignUpCloseClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signUpDialog.dismiss();
    }
}
