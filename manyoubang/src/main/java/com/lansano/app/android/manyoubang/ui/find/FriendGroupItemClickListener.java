/*
 * Applies a disease tapped in the popup to FindFriendActivity: the adapter marks that row as
 * selected, diseaseId and the tvDisease label take the group's id and name, the popup closes, and
 * onRefresh reloads.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Group;

/**
 * A picked disease checks its row, becomes the filter and reloads the list from page 1.
 */
class FriendGroupItemClickListener implements AdapterView.OnItemClickListener {
    private final FindFriendActivity activity;
    private final FindFriendActivity.FriendGroupAdapter adapter;

    FriendGroupItemClickListener(FindFriendActivity activity, FindFriendActivity.FriendGroupAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Group group = (Group) adapter.getItem(position);
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        // Set before onRefresh so that the reload filters by the new disease.
        activity.diseaseId = group.groupid;
        activity.tvDisease.setText(group.groupmname);
        activity.diseasePopup.dismiss();
        activity.onRefresh();
    }
}
