/*
 * Draws a project's reward tiers into a CommentListView by inflating one row per price entry. Each
 * row shows the gift picture, a sold-count line, the support amount and the description. setPrices
 * is private, so the price list is fixed at construction. setListView must be called before
 * render, which otherwise throws; render clears the container and rebuilds every row.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ProjectDetail;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.view.CommentListView;

import java.util.ArrayList;
import java.util.List;

public class ProjectReturnBinder{

  private Context context;
  private CommentListView listView;
  private List<ProjectDetail.Project.Price> prices;

  ProjectReturnBinder(Context context, List<ProjectDetail.Project.Price> prices) {
    this.context = context;
    setPrices(prices);
  }

  public void setListView(CommentListView listView) {
    if (listView == null) throw new IllegalArgumentException("CommentListView is null....");

    this.listView = listView;
  }

  private void setPrices(List<ProjectDetail.Project.Price> prices) {
    // A null list becomes an empty one, so render then only clears the container.
    this.prices = prices == null ? new ArrayList<>() : prices;
  }

  public List<ProjectDetail.Project.Price> getPrices() {
    return prices;
  }

  public int getCount() {
    return prices == null ? 0 : prices.size();
  }

  public ProjectDetail.Project.Price getPrice(int position) {
    if (prices == null) return null;
    // Only the upper bound is checked; a negative index is left for List.get to reject.
    if (position >= prices.size()) throw new ArrayIndexOutOfBoundsException();
    return prices.get(position);
  }

  /**
   * 创建自定义ItemView
   */
  private View createItemView(final int i) {
    final View itemView =
        View.inflate(context, R.layout.my_project_detail_item_return, null);
    ImageView my_project_detail_item_return_iv =
        (ImageView) itemView.findViewById(R.id.my_project_detail_item_return_iv);
    TextView my_project_detail_item_return_tv_count =
        (TextView) itemView.findViewById(R.id.my_project_detail_item_return_tv_count);
    TextView my_project_detail_item_return_tv_money =
        (TextView) itemView.findViewById(R.id.my_project_detail_item_return_tv_money);
    TextView my_project_detail_item_return_tv_content =
        (TextView) itemView.findViewById(R.id.my_project_detail_item_return_tv_content);

    // Index i is always in range because render loops only over the current list.
    final ProjectDetail.Project.Price item = prices.get(i);
    AppUtils.loadImage(context, item.gift_pic, my_project_detail_item_return_iv);

    // last_num picks one of three forms for the count line. Empty gives buy_count with sale_num,
    // and "0" gives sold_out with sale_num. Anything else gives residue with both values, e.g.
    // sale_num "10" and last_num "3". Both numbers are also passed as clr_text spans.
    AppUtils.setSpanText(my_project_detail_item_return_tv_count,
        TextUtils.isEmpty(item.last_num) ? context.getString(R.string.buy_count, item.sale_num)
            : TextUtils.equals(item.last_num, "0") ? context.getString(R.string.sold_out,
                item.sale_num) : context.getString(R.string.residue, item.sale_num, item.last_num),
        AppUtils.createSpan(item.sale_num, ContextCompat.getColor(context, R.color.clr_text)),
        AppUtils.createSpan(item.last_num, ContextCompat.getColor(context, R.color.clr_text)));
    // The amount is formatted into support_money, and that same value is highlighted in a fixed
    // colour parsed from a hex literal.
    AppUtils.setHighlightText(my_project_detail_item_return_tv_money,
        context.getString(R.string.support_money, item.pay_money), item.pay_money,
        Color.parseColor("#ff5a58"));
    my_project_detail_item_return_tv_content.setText(item.desc);
    return itemView;
  }

  /**
   * 加载数据并显示
   */
  public void render() {
    if (listView == null) throw new NullPointerException("listView is null, please bindListView first...");

    // Clearing first stops repeated renders from stacking rows.
    listView.removeAllViews();
    if (prices == null || prices.size() == 0) return;

    LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    for (int i = 0; i < prices.size(); i++) {
      View itemViews = createItemView(i);
      if (itemViews == null) {
        throw new NullPointerException("listView item layout is null, please check getView()...");
      }
      // Each row is inserted at its index, full width and with wrapping height.
      listView.addView(itemViews, i, lp);
    }
  }
}
