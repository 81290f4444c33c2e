/*
 * Opens DrugListActivity for the group held by TopicListActivity, with the extras group_id and
 * group_mname. Both are read from the activity's fields at click time.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.view.View;

/**
 * "常用药品": the drugs of the group.
 */
class CommonDrugListener implements View.OnClickListener {
    private final TopicListActivity activity;

    CommonDrugListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DrugListActivity.class);
        intent.putExtra("group_id", activity.groupId);
        intent.putExtra("group_mname", activity.groupMname);
        activity.startActivity(intent);
    }
}
