package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * Opened from the global search for a patient it found (extras from_type, type_id, user_id,
 * user_name); its page is not part of the recovered code.
 */
public class FriendHabitantActivity extends BaseActivity {
    @Override
    protected void init() {
    }
}
