/*
 * Opens CureListActivity for the group held by TopicListActivity, with the extras group_id and
 * group_mname. Both are read from the activity's fields at click time.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.view.View;

/**
 * "常用疗法": the cures of the group.
 */
class CommonTreatListener implements View.OnClickListener {
    private final TopicListActivity activity;

    CommonTreatListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CureListActivity.class);
        intent.putExtra("group_id", activity.groupId);
        intent.putExtra("group_mname", activity.groupMname);
        activity.startActivity(intent);
    }
}
