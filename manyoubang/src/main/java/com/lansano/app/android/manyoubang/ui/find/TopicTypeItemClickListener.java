/*
 * Turns a tap in the type popup into the new type filter, then leaves the reload to the activity's
 * refresh.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Type;

/**
 * A picked post type checks its row, becomes the type filter (0 for none) and reloads the list
 * from page 1.
 */
class TopicTypeItemClickListener implements AdapterView.OnItemClickListener {
    private final FindWeSaidActivity activity;
    private final FindWeSaidActivity.TypeFilterAdapter adapter;

    TopicTypeItemClickListener(FindWeSaidActivity activity, FindWeSaidActivity.TypeFilterAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Type type = (Type) adapter.getItem(position);
        // Moves the check mark to this row; notifyDataSetChanged redraws so the old mark clears.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // typeid arrives as a string: "12" gives 12, while a null or non-numeric id throws
        // NumberFormatException and falls back to 0, the no-filter type.
        try {
            activity.typeId = Integer.parseInt(type.typeid);
        } catch (NumberFormatException e) {
            activity.typeId = 0;
        }
        // The type's display name replaces the text on the recommend label.
        activity.tvRecommend.setText(type.digname);
        activity.typePopup.dismiss();
        // Runs after typeId is set, so the reload already asks with the new type.
        activity.onRefresh();
    }
}
