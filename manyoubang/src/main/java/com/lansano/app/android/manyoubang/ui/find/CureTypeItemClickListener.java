/*
 * Handles a tap on a type in the filter popup. It marks the tapped row in the type adapter and
 * stores its id as the activity's typeId. It then shows the type's name, closes the popup and
 * refreshes.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Type;

/**
 * A picked cure type checks its row, becomes the type filter (0 for none) and reloads the list
 * from page 1.
 */
class CureTypeItemClickListener implements AdapterView.OnItemClickListener {
    private final FindCureActivity activity;
    private final FindCureActivity.TypeFilterAdapter adapter;

    CureTypeItemClickListener(FindCureActivity activity, FindCureActivity.TypeFilterAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Type type = (Type) adapter.getItem(position);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Integer.parseInt throws NumberFormatException for null as well, so a typeid of "abc" or
        // null both give 0.
        try {
            activity.typeId = Integer.parseInt(type.typeid);
        } catch (NumberFormatException e) {
            activity.typeId = 0;
        }
        activity.tvRecommend.setText(type.typename);
        activity.recommendPopup.dismiss();
        // The refresh runs last, so the request it starts already sees the new typeId.
        activity.onRefresh();
    }
}
