/*
 * Draws reply comments directly into a CommentListView by inflating one row per reply, without a
 * recycling adapter. Callers bind the list view first and then call render. render clears the
 * container and rebuilds every row, so setComments followed by render replaces the set shown, as
 * the expand links in the adapters do.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Comment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.view.CommentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复列表
 */
public class CommentReplyBinder{

  private Context context;
  private CommentListView listView;
  private List<Comment.CommentsListBean> comments;

  CommentReplyBinder(Context context, List<Comment.CommentsListBean> comments) {
    this.context = context;
    setComments(comments);
  }

  public void setListView(CommentListView listView) {
    if (listView == null) throw new IllegalArgumentException("CommentListView is null....");

    this.listView = listView;
  }

  void setComments(List<Comment.CommentsListBean> comments) {
    // A null list is stored as an empty one, so render and createItemView can loop without a null
    // check.
    this.comments = comments == null ? new ArrayList<>() : comments;
  }

  public List<Comment.CommentsListBean> getComments() {
    return comments;
  }

  public int getCount() {
    return comments == null ? 0 : comments.size();
  }

  public Comment.CommentsListBean getComment(int position) {
    if (comments == null) return null;
    // Only the upper bound is checked here; a negative position is left for List.get to reject.
    if (position >= comments.size()) throw new ArrayIndexOutOfBoundsException();
    return comments.get(position);
  }

  /**
   * 创建自定义ItemView
   */
  private View createItemView(final int i) {
    final View itemView =
        View.inflate(context, R.layout.my_project_detail_reply_item, null);
    TextView my_project_detail_reply_item_tv =
        (TextView) itemView.findViewById(R.id.my_project_detail_reply_item_tv);

    Comment.CommentsListBean item = comments.get(i);
    my_project_detail_reply_item_tv.setText(context.getString(R.string.comment_value,
        item.username, item.content));
    // After the comment_value text is set, the username plus a full-width colon is styled in
    // clr_text8.
    AppUtils.setStyledText(my_project_detail_reply_item_tv, item.username + "：",
        ContextCompat.getColor(context, R.color.clr_text8));
    return itemView;
  }

  /**
   * 加载数据并显示
   */
  public void render() {
    if (listView == null) throw new NullPointerException("listView is null, please bindListView first...");

    // Clearing first stops repeated renders from stacking duplicate rows; an empty list leaves the
    // container empty.
    listView.removeAllViews();
    if (comments == null || comments.size() == 0) return;

    LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    for (int i = 0; i < comments.size(); i++) {
      View itemViews = createItemView(i);
      if (itemViews == null) {
        throw new NullPointerException("listView item layout is null, please check getView()...");
      }
      // Rows are added at their list index, full width and with wrapping height.
      listView.addView(itemViews, i, lp);
    }
  }
}
