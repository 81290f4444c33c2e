/*
 * Shows each money-flow string with its one-based row number and a separator line below every row
 * except the last.
 */
package com.lansano.app.android.aixinchou.ui.send;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;

import java.util.List;

/**
 * Numbered money-flow rows; the number shown is getAdapterPosition() plus one.
 */
class MoneyFlowsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    MoneyFlowsAdapter(List<String> data) {
        super(R.layout.send_money_flows_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String
            item) {
        // setGone shows the line when true: with 3 items, positions 0 and 1 show it and position 2
        // hides it.
        helper.setText(R.id.money_flows_item_tv_order, String.valueOf(helper
                .getAdapterPosition() + 1))
                .setText(R.id.money_flows_item_tv_content, item)
                .setGone(R.id.money_flows_item_line, helper.getAdapterPosition() <
                        getItemCount() - 1);
    }
}
