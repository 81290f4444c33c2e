/*
 * Forwards every item click on the list, arguments unchanged, to TodayTopicActivity's onItemClick;
 * the target is fixed at construction.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener3 implements AdapterView.OnItemClickListener {
    private final TodayTopicActivity target;

    TopicItemClickListener3(TodayTopicActivity$$ViewBinder<? extends TodayTopicActivity> binder, TodayTopicActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
