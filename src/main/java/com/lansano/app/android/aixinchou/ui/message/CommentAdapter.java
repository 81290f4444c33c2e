package com.lansano.app.android.aixinchou.ui.message;

import android.support.v4.content.c_2;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.MessageComment;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * Binds one comment row. The list starts with no data.
 */
class CommentAdapter extends a_2<MessageComment.DataBean.ListBean, b_2> {

    CommentAdapter() {
        super(R.layout.msg_comment_item, null);
    }

    @Override
    protected void a(b_2 helper, MessageComment.DataBean.ListBean item) {
        AppUtils.loadImage(p, item.face, (ImageView) helper.g(R.id.msg_comment_item_iv));
        helper.a(R.id.msg_comment_item_tv_name, item.username)
                .a(R.id.msg_comment_item_tv_date, item.addtime)
                .a(R.id.msg_comment_item_tv_help, p.getString(R.string.help_money, item.money))
                .a(R.id.msg_comment_item_tv_content, item.content)
                .d(R.id.msg_comment_item_rtv_reply);
        // Runs after the help text is set on the same view, so the money amount inside it is
        // re-rendered in red.
        AppUtils.setStyledText((TextView) helper.g(R.id.msg_comment_item_tv_help), item.money, c_2.c(p, R.color.red));
    }
}
