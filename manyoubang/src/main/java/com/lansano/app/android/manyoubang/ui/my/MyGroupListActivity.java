package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;

/**
 * A user's groups: the rooms the user of extra user_id is in, by disease group, opened from a
 * doctor's page; without a user (the followed labels' "group", extra type) the user's own.
 */
public class MyGroupListActivity extends MyRoomActivity {

    @Override
    protected String userId() {
        String userId = getIntent().getStringExtra("user_id");
        return TextUtils.isEmpty(userId) ? super.userId() : userId;
    }
}
