package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.CheckBox;

import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

/**
 * A label checked is selected to be saved; unchecked, it is taken out, even if it was followed.
 */
class LabelItemClickListener implements LabelLineWrapLayout.OnItemClickListener {
    private final JoinGroupActivity activity;

    LabelItemClickListener(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view) {
        String tagId = ((Label) view.getTag()).tagid;
        if (((CheckBox) view).isChecked()) {
            activity.selectedLabels.add(tagId);
        } else {
            activity.selectedLabels.remove(tagId);
            activity.originalLabels.remove(tagId);
        }
    }
}
