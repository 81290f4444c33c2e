package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.RoomInfo;

/**
 * A page of the cure's rooms (ss6, type 3).
 */
class RoomListListener extends PageListener<RoomInfo> {
    @SuppressWarnings("unchecked")
    RoomListListener(FindCureMoreRoomActivity activity) {
        super(activity, activity.adapter, RoomInfo[].class);
    }
}
