/*
 * Forwards list-row clicks to TopicListActivity.onItemClick unchanged. The position there still
 * counts the list's header rows, and onItemClick subtracts 2 from it to get clickedPosition.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private final TopicListActivity target;

    TopicItemClickListener(TopicListActivity$$ViewBinder<? extends TopicListActivity> binder, TopicListActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
