package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.CheckBox;

import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

/**
 * A label checked joins the selection (a saved one unchecked before counts as saved again);
 * unchecked, it leaves it, and a saved one counts as removed.
 */
class TagItemClickListener implements LabelLineWrapLayout.OnItemClickListener {
    private final MyCustomLabelActivity activity;

    TagItemClickListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view) {
        CheckBox box = (CheckBox) view;
        String tagId = ((Label) view.getTag()).tagid;
        if (box.isChecked()) {
            activity.checkedBoxes.add(box);
            activity.selectedTagIds.add(tagId);
            if (activity.removedTagIds.remove(tagId)) activity.originalTagIds.add(tagId);
        } else {
            activity.checkedBoxes.remove(box);
            activity.selectedTagIds.remove(tagId);
            if (activity.originalTagIds.remove(tagId)) activity.removedTagIds.add(tagId);
        }
    }
}
