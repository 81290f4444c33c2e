/*
 * Sends the write button's debounced click to TopicListActivity.onWriteClick, which opens the
 * editor for joined members and otherwise offers the join dialog.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopicWriteClickListener extends DebouncingOnClickListener {
    private final TopicListActivity target;

    TopicWriteClickListener(TopicListActivity$$ViewBinder<? extends TopicListActivity> binder, TopicListActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onWriteClick(v);
    }
}
