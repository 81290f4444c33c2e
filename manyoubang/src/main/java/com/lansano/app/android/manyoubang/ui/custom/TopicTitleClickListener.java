/*
 * Sends the title's debounced click to TopicListActivity.onTitleClick, which turns the arrow
 * upward and opens the hot/new type popup.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopicTitleClickListener extends DebouncingOnClickListener {
    private final TopicListActivity target;

    TopicTitleClickListener(TopicListActivity$$ViewBinder<? extends TopicListActivity> binder, TopicListActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onTitleClick(v);
    }
}
