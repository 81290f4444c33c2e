/*
 * Forwards a click, debounced by ButterKnife's DebouncingOnClickListener so rapid repeat taps are
 * dropped, to FindFriendActivity.onRecommendClick with the clicked view.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FriendRecommendClickListener extends DebouncingOnClickListener {
    private final FindFriendActivity target;

    FriendRecommendClickListener(FindFriendActivity$$ViewBinder<? extends FindFriendActivity> binder, FindFriendActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onRecommendClick(v);
    }
}
