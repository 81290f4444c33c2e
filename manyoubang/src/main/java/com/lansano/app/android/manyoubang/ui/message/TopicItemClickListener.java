/*
 * Item click handler wired by DocReplyActivity's view binder; it passes parent, view, position and
 * id unchanged to the target's onItemClick, which does the actual handling.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private final DocReplyActivity target;

    TopicItemClickListener(DocReplyActivity$$ViewBinder<? extends DocReplyActivity> binder, DocReplyActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
