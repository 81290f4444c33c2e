/*
 * Keeps the activity's two tag sets in step with a label's check box, reading the Label from the
 * view's tag.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.CheckBox;

import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

/**
 * A label checked is selected to be saved; unchecked, it is taken out again.
 */
class LabelItemClickListener implements LabelLineWrapLayout.OnItemClickListener {
    private final JoinGroupActivity activity;

    LabelItemClickListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view) {
        Label label = (Label) view.getTag();
        if (((CheckBox) view).isChecked()) {
            activity.selectedTags.add(label.tagid);
        } else {
            // Unchecking also removes the tag from savedTags, so it leaves the next save: with
            // saved {a}, unchecking a and then saving with {b} selected sends "b".
            activity.selectedTags.remove(label.tagid);
            activity.savedTags.remove(label.tagid);
        }
    }
}
