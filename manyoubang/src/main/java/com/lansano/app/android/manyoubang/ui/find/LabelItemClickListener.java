package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.RoomLabel;

/**
 * A tapped label is checked and searched for.
 */
class LabelItemClickListener implements AdapterView.OnItemClickListener {
    private final MybRoomSearchMoreLabelFragment fragment;

    LabelItemClickListener(MybRoomSearchMoreLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onLabelClick(position, (RoomLabel) parent.getAdapter().getItem(position));
    }
}
