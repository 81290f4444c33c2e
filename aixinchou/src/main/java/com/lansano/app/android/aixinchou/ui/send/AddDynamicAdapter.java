/*
 * Binds each timeline entry of a progress update into a list row: avatar, a name line, content and
 * add time. The name line is the username followed by a highlighted action phrase. The delete link
 * shows only when the adapter was built with showDelete. Tapping it does not remove the row; it
 * posts a "del_progress" event on the shared RxBus, so a subscriber must do the removal.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.model.ProgressUpdate;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseListAdapter;
import com.lansano.app.android.aixinchou.util.AppUtils;

class AddDynamicAdapter extends BaseListAdapter<ProgressUpdate.Data.TimelineListBean> {

  private RxBus rxBus;
  /**
   * Fixed at construction and applied to every row alike.
   */
  private boolean showDelete;

  AddDynamicAdapter(Context context, RxBus rxBus, boolean showDelete) {
    super(context);
    this.rxBus = rxBus;
    this.showDelete = showDelete;
  }

  @Override
  public int getLayoutId() {
    return R.layout.send_add_dynamic_item;
  }

  @Override
  public View getItemView(final int position, View itemView,
      BaseListAdapter<ProgressUpdate.Data.TimelineListBean>.ViewHolder holder) {
    final ProgressUpdate.Data.TimelineListBean item = getItem(position);
    final ImageView add_dynamic_item_iv = (ImageView) holder.findView(R.id.add_dynamic_item_iv);
    final TextView add_dynamic_item_tv_name = (TextView) holder.findView(R.id.add_dynamic_item_tv_name);
    final TextView add_dynamic_item_tv_content =
        (TextView) holder.findView(R.id.add_dynamic_item_tv_content);
    final TextView add_dynamic_item_tv_date =
        (TextView) holder.findView(R.id.add_dynamic_item_tv_date);
    TextView add_dynamic_item_tv_delete =
        (TextView) holder.findView(R.id.add_dynamic_item_tv_delete);

    AppUtils.loadImage(app, item.face, add_dynamic_item_iv);
    // The name line joins the username and this phrase with the two_value_with_space format. The
    // phrase is then passed again as the part to style, in clr_text8 at size 13, so the username
    // keeps the default style.
    final String add = app.getString(R.string.add_to_the_dynamic);
    AppUtils.setSizedHighlightText(add_dynamic_item_tv_name,
        app.getString(R.string.two_value_with_space, item.username, add),
        add, ContextCompat.getColor(app, R.color.clr_text8), 13);
    add_dynamic_item_tv_content.setText(item.content);
    add_dynamic_item_tv_date.setText(item.addtime);

    if(showDelete) {
      add_dynamic_item_tv_delete.setVisibility(View.VISIBLE);
    } else {
      add_dynamic_item_tv_delete.setVisibility(View.GONE);
    }
    // The payload is donateid and position joined by a comma: donateid 42 in row 3 gives "42,3".
    // The position is the one captured at bind time, which is why the listener is set again on
    // every bind.
    add_dynamic_item_tv_delete.setOnClickListener(v ->
            rxBus.post(new RxBusEvent("del_progress",
                    item.donateid + "," + position)));

    return itemView;
  }
}
