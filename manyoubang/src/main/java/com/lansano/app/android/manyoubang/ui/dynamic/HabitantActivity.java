package com.lansano.app.android.manyoubang.ui.dynamic;

import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * Opened from the global search for a group it found (extra group_id); its page is not part of
 * the recovered code.
 */
public class HabitantActivity extends BaseActivity {
    @Override
    protected void init() {
    }
}
