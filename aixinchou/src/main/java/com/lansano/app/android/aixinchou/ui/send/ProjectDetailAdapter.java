/*
 * Renders a project's detail feed of Comment items in four view types. Type 1 is a heading text.
 * Types 2 and 3 are comment rows that share one layout. Type 4 is a full-dynamics footer that only
 * reports clicks. Comment rows show the avatar, name, content with optional HTML and highlighted
 * keys, a picture grid, and up to two replies with a tap that expands the rest. Type 3 adds the
 * paid amount. Type 2 adds a highlighted type label and, for type "8", a system picture. Every tap
 * is delivered through the base adapter's child click listener.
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
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.Comment;
import com.lansano.app.android.aixinchou.ui.my.PhotoPreviewActivity;
import com.lansano.app.android.aixinchou.view.CommentListView;
import com.lansano.app.android.aixinchou.view.MultiImageView;

class ProjectDetailAdapter extends
        BaseMultiItemQuickAdapter<Comment, BaseViewHolder> {

    /**
     * When true, the reply icon is visible on every comment row. Changing it affects only rows
     * bound after the change.
     */
    private boolean showReply;

    ProjectDetailAdapter() {
        super(null);
        addItemType(1, R.layout
                .send_ill_project_detail_item_head);
        addItemType(2, R.layout.send_ill_project_detail_item);
        addItemType(3, R.layout
                .send_ill_project_detail_item);
        addItemType(4, R.layout
                .send_ill_project_detail_item_full_dynamics);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Comment item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.my_project_detail_item_head, item.head);
                break;
            case 2:
            case 3:
                AppUtils.loadImage(mContext, item.face, (ImageView) helper.getView
                        (R.id.my_project_detail_item_iv));
                // The triangle and the reply list are shown only when the comment has replies, so
                // comments_list must be non-null here.
                boolean isVisible = item.comments_list.size() > 0;
                helper.addOnClickListener(R.id.my_project_detail_item_iv)
                        .setText(R.id.my_project_detail_item_tv_name, item
                                .username)
                        .setGone(R.id.my_project_detail_item_iv_reply,
                                showReply)
                        .addOnClickListener(R.id.my_project_detail_item_iv_reply)
                        .setGone(R.id.my_project_detail_item_iv_triangle,
                                isVisible)
                        .setGone(R.id.my_project_detail_item_lv, isVisible);
                TextView tvContent = (TextView) helper.getView(R.id
                        .my_project_detail_item_tv_content);

                CharSequence content;
                // Only content containing "<br>" is parsed as HTML. Any other content is shown as
                // raw text, tags included.
                if (item.content.contains("<br>")) {
                    // From Android N onward, FROM_HTML_MODE_LEGACY gives the same result as the
                    // older single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES
                            .N) {
                        content = Html.fromHtml(item.content, Html
                                .FROM_HTML_MODE_LEGACY);
                    } else {
                        content = Html.fromHtml(item.content);
                    }
                } else {
                    content = item.content;
                }

                int color = ContextCompat.getColor(mContext, R.color.red);
                if (item.keys == null) {
                    tvContent.setText(content);
                } else {
                    // toString drops any spans from HTML parsing but keeps the text and its line
                    // breaks. Spans built from keys in red are then applied.
                    AppUtils.setSpanText(tvContent, content.toString(),
                            AppUtils.createSpans(item.keys, color));
                }
                TextView tvHelp = (TextView) helper.getView(R.id
                        .my_project_detail_item_tv_help);
                TextView tvDate = (TextView) helper.getView(R.id
                        .my_project_detail_item_tv_date);

                // Type 3 shows the date plainly and highlights the paid amount inside the help
                // text. Type 2 hides the help text and highlights type_str after the date.
                if (helper.getItemViewType() == 3) {
                    tvHelp.setVisibility(View.VISIBLE);
                    tvDate.setText(item.addtime);
                    AppUtils.setHighlightText(tvHelp,
                            mContext.getString(R.string
                                    .help_money, item.money_payed),
                            item.money_payed, ContextCompat.getColor(mContext, R.color.red));
                } else if (helper.getItemViewType() == 2) {
                    tvHelp.setVisibility(View.GONE);
                    AppUtils.setHighlightText(tvDate, item.addtime + "  "
                            + item.type_str, item.type_str, color);
                    // type is compared as a string, so only the exact text "8" adds the system
                    // picture.
                    if (TextUtils.equals("8", item
                            .type)) {
                        Glide.with(mContext).load(item
                                .sys_info.pic_url).fitCenter
                                ().into((ImageView) helper
                                .getView(R.id.my_project_detail_item_iv_sys));
                        helper.setGone(R.id
                                .my_project_detail_item_iv_sys, true)
                                .addOnClickListener(R.id.my_project_detail_item_iv_sys);
                    } else {
                        helper.setGone(R.id
                                .my_project_detail_item_iv_sys, false);
                    }
                }

                MultiImageView miv = (MultiImageView) helper.getView(R
                        .id.my_project_detail_item_miv);
                if (item.pics != null && item.pics.size() > 0) {
                    int size = item.pics.size();
                    // This removes only the last picture and changes item.pics itself. For
                    // example, 10 pictures become 9 on one bind and 8 on the next, then stay at 8.
                    if (size > 8) {
                        item.pics.remove(size - 1);
                    }
                    // Visibility is set both ways because a recycled view may still hold the state
                    // of another row.
                    if (miv.getVisibility() == View.GONE) {
                        miv.setVisibility(View.VISIBLE);
                    }
                    miv.setList(item.pics);
                    miv.setOnItemClickListener((v14, position) -> {
                        PhotoPreviewActivity.start(mContext, item.pics, position);
                    });
                } else {
                    if (miv.getVisibility() == View.VISIBLE) {
                        miv.setVisibility(View.GONE);
                    }
                }
                CommentListView lv = (CommentListView) helper.getView(R.id
                        .my_project_detail_item_lv);
                TextView tvReply = (TextView) helper.getView(R.id
                        .my_project_detail_item_tv_all_reply);
                int lvSize = item.comments_list.size();
                // Only the first two replies are bound at first. For example, 5 replies show 2
                // plus the "all replies" text, and tapping it rebinds the binder with all 5.
                CommentReplyBinder replyBinder = new CommentReplyBinder(mContext, lvSize
                        > 2 ?
                        item.comments_list.subList(0, 2) : item
                        .comments_list);
                if (lvSize > 2) {
                    tvReply.setVisibility(View.VISIBLE);
                    // The expanded state lives only in this binder. A new binder is made on every
                    // convert, so rebinding the row shows two replies again.
                    tvReply.setOnClickListener(v13 -> {
                        v13.setVisibility(View.GONE);
                        replyBinder.setComments(item.comments_list);
                        replyBinder.render();
                    });
                } else {
                    tvReply.setVisibility(View.GONE);
                }
                lv.setAdapter(replyBinder);
                replyBinder.render();
                break;
            case 4:
                helper.addOnClickListener(R.id
                        .my_project_detail_item_full_dynamics);
                break;
        }
    }

    void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }
}
