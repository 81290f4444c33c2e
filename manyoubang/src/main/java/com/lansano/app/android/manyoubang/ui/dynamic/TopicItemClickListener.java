/*
 * Forwards list item clicks, with the same arguments, to
 * DynamicSearchMoreTopicActivity.onItemClick.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private final DynamicSearchMoreTopicActivity target;

    /**
     * The ViewBinder argument is accepted but not stored; only the target activity is kept.
     */
    TopicItemClickListener(DynamicSearchMoreTopicActivity$$ViewBinder<? extends DynamicSearchMoreTopicActivity> binder, DynamicSearchMoreTopicActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
