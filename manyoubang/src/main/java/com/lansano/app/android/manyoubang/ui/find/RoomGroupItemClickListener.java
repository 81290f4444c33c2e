/*
 * Applies a group tapped in the filter popup. It marks the group's row, stores groupid as
 * activity.filterKeyword and shows groupmname in tvDisease. Then it closes filterPopup and
 * triggers onRefresh.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Group;

/**
 * A picked group checks its row, becomes the room filter and reloads the list from page 1.
 */
class RoomGroupItemClickListener implements AdapterView.OnItemClickListener {
    private final FindRoomActivity activity;
    private final FindRoomActivity.GroupFilterAdapter adapter;

    RoomGroupItemClickListener(FindRoomActivity activity, FindRoomActivity.GroupFilterAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Group group = (Group) adapter.getItem(position);
        adapter.setSelectedPosition(position);
        // The adapter redraws so the check mark is on the new row when the popup is shown again.
        adapter.notifyDataSetChanged();
        activity.filterKeyword = group.groupid;
        activity.tvDisease.setText(group.groupmname);
        activity.filterPopup.dismiss();
        // onRefresh runs last so the reload reads the new filterKeyword.
        activity.onRefresh();
    }
}
