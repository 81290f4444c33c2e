package com.lansano.app.android.manyoubang.ui.find;

import com.lansano.app.android.manyoubang.entity.Group;

import java.util.List;

/**
 * The disease groups (ss35) fill the group popup, which then opens.
 */
class RoomFilterResponseListener extends GroupFilterListener<FindRoomActivity> {

    RoomFilterResponseListener(FindRoomActivity activity) {
        super(activity);
    }

    @Override
    void show(List<Group> groups) {
        activity.showGroupFilter(groups);
    }
}
