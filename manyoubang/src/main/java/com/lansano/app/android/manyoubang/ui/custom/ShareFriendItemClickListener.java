/*
 * Passes each list-row click, with parent, view, position and id unchanged, to
 * ShareFriendActivity.onItemClick, which reads the row's Message and asks for share confirmation.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;

class ShareFriendItemClickListener implements AdapterView.OnItemClickListener {
    private final ShareFriendActivity activity;

    ShareFriendItemClickListener(ShareFriendActivity$$ViewBinder<? extends ShareFriendActivity> binder, ShareFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
