/*
 * Binds message beans to message_item rows: an icon, the type, title and time texts, and a
 * read-state image.
 */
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
    // Position 0 alone gets the notice icon and every other row the comment icon; the read-state
    // image's visibility flag is is_read == 0.
    helper.setImageResource(R.id.message_item_iv, helper.getAdapterPosition() == 0 ? R.mipmap.msg_notice : R.mipmap.msg_comment)
        .setText(R.id.message_item_tv_type, item.message_type)
        .setText(R.id.message_item_tv_msg, item.title)
        .setText(R.id.message_item_tv_date, item.addtime)
        .setGone(R.id.msg_item_iv_is_read, item.is_read == 0);
  }
}
