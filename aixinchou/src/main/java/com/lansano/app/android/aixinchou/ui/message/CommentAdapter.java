/*
 * Binds each comment record into one msg_comment_item row: the avatar image, user name, date, help
 * amount and content. Taps on the reply view are registered as child clicks, so they reach
 * whatever item-child-click listener the owner attaches.
 */
package com.lansano.app.android.aixinchou.ui.message;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.MessageComment;
import com.lansano.app.android.aixinchou.util.AppUtils;

class CommentAdapter extends BaseQuickAdapter<MessageComment.DataBean.ListBean, BaseViewHolder> {

    CommentAdapter() {
        // Passing null as the data list means the adapter starts with no rows until its owner
        // supplies data.
        super(R.layout.msg_comment_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageComment.DataBean.ListBean item) {
        AppUtils.loadImage(mContext, item.face, (ImageView) helper.getView(R.id.msg_comment_item_iv));
        helper.setText(R.id.msg_comment_item_tv_name, item.username)
                .setText(R.id.msg_comment_item_tv_date, item.addtime)
                .setText(R.id.msg_comment_item_tv_help, mContext.getString(R.string.help_money, item.money))
                .setText(R.id.msg_comment_item_tv_content, item.content)
                .addOnClickListener(R.id.msg_comment_item_rtv_reply);
        // Comes after the setText chain, so it works on the help view once the formatted help
        // string is in place; it gets item.money and the red color.
        AppUtils.setStyledText((TextView) helper.getView(R.id.msg_comment_item_tv_help), item.money, ContextCompat.getColor(mContext, R.color.red));
    }
}
