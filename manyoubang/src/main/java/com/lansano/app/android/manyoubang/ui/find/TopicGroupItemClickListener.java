/*
 * Turns a tap in the group popup into the new post filter, then leaves the reload to the
 * activity's refresh.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Group;

/**
 * A picked group checks its row, becomes the post filter and reloads the list from page 1.
 */
class TopicGroupItemClickListener implements AdapterView.OnItemClickListener {
    private final FindWeSaidActivity activity;
    private final FindWeSaidActivity.GroupFilterAdapter adapter;

    TopicGroupItemClickListener(FindWeSaidActivity activity, FindWeSaidActivity.GroupFilterAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Group group = (Group) adapter.getItem(position);
        // Moves the check mark to this row; notifyDataSetChanged redraws so the old mark clears.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // The group's id, not its name, becomes the filter keyword; the name only goes on the
        // label.
        activity.filterKeyword = group.groupid;
        activity.tvDisease.setText(group.groupmname);
        activity.groupPopup.dismiss();
        // Runs after filterKeyword is set, so the reload already asks with the new group.
        activity.onRefresh();
    }
}
