/*
 * Renders a project's comment feed as a mixed list of section heads and comment rows, choosing a
 * layout by item view type. Types 2 and 3 share one row layout and differ in text colour and in
 * what the help line shows. Each comment row shows body text, avatar, optional pictures, an
 * optional system card, keyword highlights and a nested reply list. Replies are drawn by a new
 * CommentReplyBinder on each bind. Reply buttons appear only after setShowReply(true), and their
 * taps go to the listener set through setReplyListener.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Comment;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.my.PhotoPreviewActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.view.CommentListView;
import com.lansano.app.android.aixinchou.view.MultiImageView;

class CommentMultiAdapter extends BaseMultiItemQuickAdapter<Comment, BaseViewHolder> {

  private CommentReplyListener replyListener;
  private boolean showReply;

  CommentMultiAdapter() {
    // Starts with no data; items are supplied later through the base adapter, and each carries its
    // own view type.
    super(null);
    // 1: head, 2: record, 3: support record
    addItemType(1, R.layout.my_project_detail_item_head);
    addItemType(2, R.layout.my_project_detail_item_record);
    addItemType(3, R.layout.my_project_detail_item_record);
  }

  @Override
  protected void convert(BaseViewHolder helper, final Comment item) {
    switch (helper.getItemViewType()) {
      case 1:
        helper.setText(R.id.my_project_detail_item_head, item.head);
        break;
      case 2:
      case 3:
        final int keywords = ContextCompat.getColor(mContext, R.color.green);
        final TextView tv_content = (TextView) helper.getView(R.id.my_project_detail_item_tv_content);
        // The colour is set on both branches because rows are recycled between types 2 and 3.
        if (helper.getItemViewType() == 3) {
          tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.clr_text8));
        } else {
          tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.clr_text));
        }
        CharSequence content;
        // Only text containing <br> is parsed as HTML; the API 24 check picks the overload that
        // takes flags.
        if (item.content.contains("<br>")) {
            content = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(item.content, 0) : Html.fromHtml(item.content);
        } else {
          content = item.content;
        }
        tv_content.setText(content);
        // setGone shows the view when the flag is true, so the reply button is visible exactly
        // when showReply is set.
        helper.setGone(R.id.my_project_detail_item_tv_reply, showReply);
        if (showReply) {
          helper.getView(R.id.my_project_detail_item_tv_reply).setOnClickListener(v -> {
            if(replyListener != null){
              // Reports the bottom edge of the button's parent within its own parent, so the
              // listener can place a reply box under the tapped row.
              View itemView = (View) v.getParent();
              replyListener.onReplyClick(item, itemView.getBottom());
            }
          });
        }
        helper.setText(R.id.my_project_detail_item_tv_name, item.username)
            .setText(R.id.my_project_detail_item_tv_date, item.addtime);

        AppUtils.loadImage(mContext, item.face,
            (ImageView) helper.getView(R.id.my_project_detail_item_iv));

        if (helper.getItemViewType() == 3) {
          TextView my_project_detail_item_tv_help = (TextView) helper.getView(R.id.my_project_detail_item_tv_help);

          AppUtils.setHighlightText(my_project_detail_item_tv_help,
              mContext.getString(R.string.help_money, item.money_payed),
              item.money_payed, ContextCompat.getColor(mContext, R.color.red));
        } else if(helper.getItemViewType() == 2){
          helper.setText(R.id.my_project_detail_item_tv_help, item.type_str)
                  .setGone(R.id.my_project_detail_item_iv_line, true);
          // Type "8" hides the picture grid and shows a single system picture that opens
          // article_url in the web view. The pictures block below runs afterwards and shows the
          // grid again if the comment has pictures.
          if(TextUtils.equals("8", item.type)){
            helper.setGone(R.id.my_project_detail_item_miv, false)
                    .setGone(R.id.my_project_detail_item_iv_sys, true);
            helper.getView(R.id.my_project_detail_item_iv_sys)
                    .setOnClickListener(v -> AxcWebViewActivity.start(mContext, item.sys_info.article_url));
            Glide.with(mContext).load(item.sys_info.pic_url).fitCenter().into((ImageView) helper.getView(R.id.my_project_detail_item_iv_sys));
          } else {
            helper.setGone(R.id.my_project_detail_item_iv_sys, false);
          }
        }

        MultiImageView my_project_detail_item_miv = (MultiImageView) helper.getView(R.id.my_project_detail_item_miv);
        if (item.pics != null && item.pics.size() > 0) {
          if (my_project_detail_item_miv.getVisibility() == View.GONE) {
            my_project_detail_item_miv.setVisibility(View.VISIBLE);
          }
          my_project_detail_item_miv.setList(item.pics);
          my_project_detail_item_miv.setOnItemClickListener((imageView, i) -> PhotoPreviewActivity.start(mContext, item.pics, i));
        } else {
          if (my_project_detail_item_miv.getVisibility() == View.VISIBLE) {
            my_project_detail_item_miv.setVisibility(View.GONE);
          }
        }

        // The green keyword spans are applied to the plain string of the current text, that is,
        // the text left after the HTML step.
        if (item.keys != null) {
          AppUtils.setSpanText(tv_content, tv_content.getText().toString(),
              AppUtils.createSpans(item.keys, keywords));
        }

        // The triangle and the nested list are shown only when there is at least one reply.
        boolean hasReply = item.comments_list.size() > 0;
        helper.setGone(R.id.my_project_detail_item_iv_triangle, hasReply)
            .setGone(R.id.my_project_detail_item_lv, hasReply);

        CommentListView my_project_detail_item_lv =
            (CommentListView) helper.getView(R.id.my_project_detail_item_lv);
        TextView tv_all_reply =
            (TextView) helper.getView(R.id.my_project_detail_item_tv_all_reply);

        int replyCount = item.comments_list.size();
        // At first only five replies are bound; subList is a view over comments_list. With 7
        // replies, 5 are drawn and the all-replies link appears. Tapping the link hides it, gives
        // the binder the full list and redraws all 7.
        final CommentReplyBinder replyBinder = new CommentReplyBinder(mContext, replyCount > 5 ? item.comments_list.subList(0, 5) : item.comments_list);
        if(replyCount > 5){
          tv_all_reply.setVisibility(View.VISIBLE);
          tv_all_reply.setOnClickListener(v -> {
            tv_all_reply.setVisibility(View.GONE);
            replyBinder.setComments(item.comments_list);
            replyBinder.render();
          });
        } else {
          tv_all_reply.setVisibility(View.GONE);
        }
        // render throws unless the binder has a list view, so the binder is handed to the
        // CommentListView before render is called.
        my_project_detail_item_lv.setAdapter(replyBinder);
        replyBinder.render();
        break;
    }
  }

  void setReplyListener(CommentReplyListener replyListener) {
    this.replyListener = replyListener;
  }

  void setShowReply(boolean showReply) {
    this.showReply = showReply;
  }

  interface CommentReplyListener{
    void onReplyClick(Comment comment, int bottom);
  }
}
