/*
 * Shows the reward tiers being set up as a draggable list built on the base draggable adapter.
 * Each row has the gift picture, a title formatted from pay_money with support_money_one, and the
 * description.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Return;
import com.lansano.app.android.aixinchou.util.AppUtils;

import java.util.List;

class ReturnsSetAdapter extends BaseItemDraggableAdapter<Return, BaseViewHolder> {

  /**
   * The list passed in serves as the adapter's data from the start.
   */
  ReturnsSetAdapter(List<Return> data) {
    super(R.layout.send_returns_set_item, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Return item) {
    AppUtils.loadImage(mContext, item.gift_pic,
            (ImageView) helper.getView(R.id.send_returns_set_item_iv));

    helper.setText(R.id.send_returns_set_item_tv_title,
            mContext.getString(R.string.support_money_one, item.pay_money))
            .setText(R.id.send_returns_set_item_tv_content, item.desc);
  }
}
