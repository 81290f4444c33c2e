/*
 * Routes the back view's debounced click to ShareFriendActivity.onBackClick, which finishes the
 * screen; the debouncing base class suppresses rapid repeat clicks.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ShareFriendBackClickListener extends DebouncingOnClickListener {
    private final ShareFriendActivity target;

    ShareFriendBackClickListener(ShareFriendActivity$$ViewBinder<? extends ShareFriendActivity> binder, ShareFriendActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBackClick(v);
    }
}
