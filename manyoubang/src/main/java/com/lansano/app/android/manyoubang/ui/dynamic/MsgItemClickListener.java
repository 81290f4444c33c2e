/*
 * Forwards each click on the message-search list to the activity's own onItemClick with the same
 * arguments.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
    private final DynamicSearchMsgMoreActivity activity;

    MsgItemClickListener(DynamicSearchMsgMoreActivity$$ViewBinder<? extends DynamicSearchMsgMoreActivity> binder, DynamicSearchMsgMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
