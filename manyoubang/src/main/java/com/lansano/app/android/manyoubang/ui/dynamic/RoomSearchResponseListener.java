package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.entity.RoomInfo;

/**
 * The rooms matching the keyword (ss12 kind 2), a page at a time.
 */
class RoomSearchResponseListener extends SearchPageListener<RoomInfo> {
    @SuppressWarnings("unchecked")
    RoomSearchResponseListener(DynamicSearchMoreRoomActivity activity) {
        super(activity, activity.adapter, "roominfos", RoomInfo.class);
    }
}
