/*
 * Fills each sys_message_item row with a system message's content and add time; no click targets
 * are wired.
 */
package com.lansano.app.android.aixinchou.ui.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.SysMessage;

class SysMessageAdapter extends BaseQuickAdapter<SysMessage.ListBean, BaseViewHolder> {

    SysMessageAdapter() {
        // Null data means the list starts empty until data is set.
        super(R.layout.sys_message_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessage.ListBean item) {
        helper.setText(R.id.sys_message_item_tv_content, item.content)
                .setText(R.id.sys_message_item_tv_date, item.addtime);
    }
}
