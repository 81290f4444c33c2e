/*
 * Binds supporter records. Each record is a Comment shown with avatar, name, date, the paid amount
 * highlighted in red and an optional nested reply list. Only two replies show until the list is
 * expanded. Taps on the reply icon and the avatar are registered as child clicks, so they reach
 * the base adapter's child-click listener and are not handled here.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Comment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.view.CommentListView;

class SupportRecordAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

  private boolean showReply;

  SupportRecordAdapter() {
    super(R.layout.send_support_record_item, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, final Comment item) {
    CharSequence content;
    // Only text containing <br> is parsed as HTML; the API 24 check picks the overload that takes
    // flags.
    if (item.content.contains("<br>")) {
      content = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(item.content, 0) : Html.fromHtml(item.content);
    } else {
      content = item.content;
    }

    boolean hasReply = item.comments_list.size() > 0;
    // The reply icon is visible only after setShowReply(true). The triangle and the reply list
    // show only when replies exist.
    helper.setText(R.id.support_record_item_tv_content, content)
        .setGone(R.id.support_record_item_iv_reply, showReply)
            .addOnClickListener(R.id.support_record_item_iv_reply)
        .setText(R.id.support_record_item_tv_name, item.username)
            .addOnClickListener(R.id.support_record_item_iv)
        .setText(R.id.support_record_item_tv_date, item.addtime)
        .setGone(R.id.support_record_item_iv_triangle, hasReply)
        .setGone(R.id.support_record_item_lv, hasReply)
        .setGone(R.id.support_record_item_view_bottom, helper.getLayoutPosition() == getData().size());

    AppUtils.loadImage(mContext, item.face,
        (ImageView) helper.getView(R.id.support_record_item_iv));

    TextView tv_help = (TextView) helper.getView(R.id.support_record_item_tv_help);
    AppUtils.setHighlightText(tv_help,
        mContext.getString(R.string.help_money, item.money_payed),
        item.money_payed, ContextCompat.getColor(mContext, R.color.red));

    CommentListView lv_reply =
        (CommentListView) helper.getView(R.id.support_record_item_lv);
    TextView tv_all_reply =
        (TextView) helper.getView(R.id.support_record_item_tv_all_reply);

    int replyCount = item.comments_list.size();
    // With 5 replies, 2 are drawn and the all-replies link shows. Tapping the link gives the
    // binder all 5 and redraws them.
    final CommentReplyBinder replyBinder = new CommentReplyBinder(mContext, replyCount > 2 ? item.comments_list.subList(0, 2) : item.comments_list);
    if(replyCount > 2){
      tv_all_reply.setVisibility(View.VISIBLE);
      tv_all_reply.setOnClickListener(v -> {
        tv_all_reply.setVisibility(View.GONE);
        replyBinder.setComments(item.comments_list);
        replyBinder.render();
      });
    } else {
      tv_all_reply.setVisibility(View.GONE);
    }
    lv_reply.setAdapter(replyBinder);
    replyBinder.render();
  }

  void setShowReply(boolean showReply) {
    this.showReply = showReply;
  }
}
