package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * Opened from the "my" tab; its page is not part of the recovered code.
 */
public class MyInviteFriendActivity extends BaseActivity {
    @Override
    protected void init() {
    }
}
