package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked sort option (its index is the sort type) checks its row, shows as the label and
 * reloads the list from page 1.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
    private final FindDoctorActivity activity;
    private final FindDoctorActivity.DoctorSortAdapter adapter;

    SortItemClickListener(FindDoctorActivity activity, FindDoctorActivity.DoctorSortAdapter adapter) {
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
