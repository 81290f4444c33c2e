package com.lansano.app.android.aixinchou.ui.message;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.SysMessage;

/**
 * A system message row shows only content and add time, with no image or per-row handling.
 */
class SysMessageAdapter extends a_2<SysMessage.ListBean, b_2> {

    SysMessageAdapter() {
        super(R.layout.sys_message_item, null);
    }

    @Override
    protected void a(b_2 helper, SysMessage.ListBean item) {
        helper.a(R.id.sys_message_item_tv_content, item.content)
                .a(R.id.sys_message_item_tv_date, item.addtime);
    }
}
