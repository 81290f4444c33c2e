package com.lansano.app.android.manyoubang.ui.custom;

import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * Opened from a cure's detail to comment on or forward the cure (extras id, group_id, cure_name,
 * is_refer); its page is not part of the recovered code.
 */
public class CureCommentActivity extends BaseActivity {
    @Override
    protected void init() {
    }
}
