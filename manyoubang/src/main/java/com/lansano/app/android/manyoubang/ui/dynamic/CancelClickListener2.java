/*
 * Closes the activity's photo dialog when the cancel view is clicked and changes nothing else in
 * the activity.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    private final TopicCommentActivity activity;

    CancelClickListener2(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.dismiss();
    }
}
