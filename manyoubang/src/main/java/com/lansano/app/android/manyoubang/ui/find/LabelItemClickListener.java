/*
 * Routes a tapped label row to one of two fragments, whichever constructor supplied it; the other
 * field stays null.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.RoomLabel;

/**
 * A tapped label is checked and searched for (room search) or chosen (room label picker).
 */
class LabelItemClickListener implements AdapterView.OnItemClickListener {
    private final MybRoomSearchMoreLabelFragment fragment;
    private final SelectMoreLabelFragment selectFragment;

    LabelItemClickListener(MybRoomSearchMoreLabelFragment fragment) {
        this.fragment = fragment;
        this.selectFragment = null;
    }

    LabelItemClickListener(SelectMoreLabelFragment fragment) {
        this.fragment = null;
        this.selectFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The label is read from the list's own adapter, so any adapter whose items are RoomLabel
        // works here.
        RoomLabel label = (RoomLabel) parent.getAdapter().getItem(position);
        // Null when built for the search fragment, which then takes the else branch.
        if (selectFragment != null) {
            // The picker is reached through a static dispatcher that is given the fragment, while
            // the search fragment is called directly.
            SelectMoreLabelFragment.dispatchLabelSelected(selectFragment, position, label);
        } else {
            fragment.onLabelClick(position, label);
        }
    }
}
