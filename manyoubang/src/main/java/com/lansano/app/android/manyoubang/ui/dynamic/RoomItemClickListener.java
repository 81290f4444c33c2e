/*
 * Forwards list item taps to DynamicSearchMoreRoomActivity.onItemClick with the arguments
 * unchanged. The binder passed to the constructor is not kept; only the target activity is.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    private final DynamicSearchMoreRoomActivity target;

    RoomItemClickListener(DynamicSearchMoreRoomActivity$$ViewBinder<? extends DynamicSearchMoreRoomActivity> binder, DynamicSearchMoreRoomActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
