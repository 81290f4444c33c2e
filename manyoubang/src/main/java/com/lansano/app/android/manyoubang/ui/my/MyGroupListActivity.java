package com.lansano.app.android.manyoubang.ui.my;

import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * A user's groups, opened from a doctor's page and from the followed labels; its page is not part
 * of the recovered code.
 */
public class MyGroupListActivity extends BaseActivity {
    @Override
    protected void init() {
    }
}
