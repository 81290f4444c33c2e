/*
 * Forwards every item click on the list, arguments unchanged, to the target activity's
 * onItemClick, so the row handling lives in the activity; the target is fixed at construction.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private final FindCureMoreTopicActivity target;

    TopicItemClickListener(FindCureMoreTopicActivity$$ViewBinder<? extends FindCureMoreTopicActivity> binder, FindCureMoreTopicActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
