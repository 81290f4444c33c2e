/*
 * One click listener shared by several header views of CureDetailActivity. The clicked view's id
 * picks the screen to open, and each screen gets the same cure_id extra, read from activity.cureId
 * at click time.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.view.View;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.find.DrugGuideActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureMoreRoomActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureMoreTopicActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureMoreUserActivity;

/**
 * The header's links open the cure's users, topics, rooms and drug guide.
 */
class CureHeaderClickListener implements View.OnClickListener {
    private final CureDetailActivity activity;

    CureHeaderClickListener(CureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        // The choice rests on the view id alone, so the same instance can be set on all the header
        // links.
        switch (v.getId()) {
            case R.id.cure_detail_header_tv_users:
                screen = FindCureMoreUserActivity.class;
                break;
            case R.id.cure_detail_header_tv_topics:
                screen = FindCureMoreTopicActivity.class;
                break;
            case R.id.cure_detail_header_tv_rooms:
                screen = FindCureMoreRoomActivity.class;
                break;
            // Any id not listed falls through to DrugGuideActivity. A view given this listener
            // without one of the three ids therefore opens the drug guide.
            default:
                screen = DrugGuideActivity.class;
        }
        Intent intent = new Intent(activity, screen);
        // Only cure_id is passed, whichever screen was chosen.
        intent.putExtra("cure_id", activity.cureId);
        activity.startActivity(intent);
    }
}
