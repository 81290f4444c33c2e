/*
 * Forwards each item click on a list to FindCureMoreRoomActivity.onItemClick, passing parent,
 * view, position and id unchanged, so the click logic lives in the activity.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    private final FindCureMoreRoomActivity target;

    RoomItemClickListener(FindCureMoreRoomActivity$$ViewBinder<? extends FindCureMoreRoomActivity> binder, FindCureMoreRoomActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
