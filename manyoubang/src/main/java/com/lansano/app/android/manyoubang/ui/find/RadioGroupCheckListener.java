/*
 * Keeps JoinRoomWayActivity.joinRoomWay in step with the checked radio button.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.widget.RadioGroup;
import com.lansano.app.android.manyoubang.R;

/**
 * The checked button is the way others may join.
 */
class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final JoinRoomWayActivity activity;

    RadioGroupCheckListener(JoinRoomWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The audit and invite buttons map to their constants; any other id, including -1 when the
        // check is cleared, gives JOIN_WAY_ALL.
        activity.joinRoomWay = checkedId == R.id.find_join_room_way_rb_audit ? JoinRoomWayActivity.JOIN_WAY_AUDIT
        : checkedId == R.id.find_join_room_way_rb_invite ? JoinRoomWayActivity.JOIN_WAY_INVITE : JoinRoomWayActivity.JOIN_WAY_ALL;
    }
}
