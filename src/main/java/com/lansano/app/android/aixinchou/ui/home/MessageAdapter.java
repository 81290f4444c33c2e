package com.lansano.app.android.aixinchou.ui.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Message;

class MessageAdapter extends BaseQuickAdapter<Message.MsgBean, BaseViewHolder> {

  MessageAdapter() {
    super(R.layout.message_item, null);
  }

  @Override protected void convert(BaseViewHolder helper, Message.MsgBean item) {
    helper.c(R.id.message_item_iv, helper.f() == 0 ? R.mipmap.msg_notice : R.mipmap.msg_comment)
        .a(R.id.message_item_tv_type, item.message_type)
        .a(R.id.message_item_tv_msg, item.title)
        .a(R.id.message_item_tv_date, item.addtime)
        .b(R.id.msg_item_iv_is_read, item.is_read == 0);
  }
}
