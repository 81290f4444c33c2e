/*
 * Item clicks in the group chooser. Row 0 is the "add group" row, so group rows sit one position
 * below their index in data, and the checked index passed to the adapter is always a data index.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * The "add group" row above the groups adds a new group; a group row checks that group.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    private final HomepageActivity activity;
    private final GroupListAdapter adapter;
    private final ArrayList<String> data;

    GroupItemClickListener(HomepageActivity activity, GroupListAdapter adapter, ArrayList<String> data) {
        this.activity = activity;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adding with two groups present creates "分组3" at index 2 and checks it. setChecked's
        // notifyDataSetChanged redraws the new row only if data is the adapter's own list.
        if (position == 0) {
            data.add("分组" + (data.size() + 1));
            adapter.setChecked(data.size() - 1);
        } else {
            // Subtracting one undoes the offset of the add row, so position 1 checks data index 0.
            adapter.setChecked(position - 1);
        }
    }
}
