/*
 * Lists orders with the buyer's name, date and avatar in one of two layouts fixed at construction:
 * a detail panel with description, paid amount and gift picture, or just the amount; in detail
 * mode, status "2" also shows a confirm-goods button.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.OrderList;
import com.lansano.app.android.aixinchou.util.AppUtils;

class OrderListAdapter extends BaseQuickAdapter<OrderList.Data.Order, BaseViewHolder> {

    /**
     * Set once in the constructor and never changed, so every row takes the same branch in
     * convert.
     */
    private boolean showInfo;
    private String status;

    OrderListAdapter(boolean showInfo, String status) {
        super(R.layout.my_order_item, null);
        this.showInfo = showInfo;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList.Data.Order item) {
        helper.setText(R.id.my_order_item_tv_name, item.username)
                .setText(R.id.my_order_item_iv_date, item.addtime);
        AppUtils.loadImage(mContext, item.face, (ImageView) helper.getView(R.id.my_order_item_iv));
        if (showInfo) {
            helper.setGone(R.id.my_order_item_rl_info, true)
                    .setGone(R.id.my_order_item_tv_money, false)
                    .setText(R.id.my_order_item_tv_content, item.desc)
                    .setText(R.id.my_order_item_tv_info_money, mContext.getString(R.string.yuan_one,
                            item.pay_money));
            AppUtils.loadImage(mContext, item.gift_pic, (ImageView) helper.getView(R.id.my_order_item_iv_picture));
            // A null or different status does not match, so the confirm button is neither made
            // visible nor wired for clicks.
            if (TextUtils.equals(status, "2")) {
                helper.setGone(R.id.my_order_item_rtv_confirm_goods, true)
                        .addOnClickListener(R.id.my_order_item_rtv_confirm_goods);
            }
        } else {
            // Uses the same yuan_one format as the detail panel, filled with pay_money.
            helper.setText(R.id.my_order_item_tv_money, mContext.getString(R.string.yuan_one, item.pay_money));
        }
    }
}
