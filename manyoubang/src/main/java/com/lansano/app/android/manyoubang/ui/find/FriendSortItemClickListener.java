package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked sort option (its index is the sort type) checks its row, shows as the label and
 * reloads the list from page 1.
 */
class FriendSortItemClickListener implements AdapterView.OnItemClickListener {
    private final FindFriendActivity activity;
    private final FindFriendActivity.FriendSortAdapter adapter;

    FriendSortItemClickListener(FindFriendActivity activity, FindFriendActivity.FriendSortAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        activity.groupType = position;
        activity.tvRecommend.setText((String) adapter.getItem(position));
        activity.sortPopup.dismiss();
        activity.onRefresh();
    }
}
