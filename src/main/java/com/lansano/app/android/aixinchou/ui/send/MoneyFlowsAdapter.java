package com.lansano.app.android.aixinchou.ui.send;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;

import java.util.List;

/**
 * Numbered money-flow rows; the number shown is f() plus one.
 */
class MoneyFlowsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    MoneyFlowsAdapter(List<String> data) {
        super(R.layout.send_money_flows_item, data);
    }

    @Override
    protected void a(BaseViewHolder helper, String
            item) {
        helper.a(R.id.money_flows_item_tv_order, String.valueOf(helper
                .f() + 1))
                .a(R.id.money_flows_item_tv_content, item)
                .b(R.id.money_flows_item_line, helper.f() <
                        getItemCount() - 1);
    }
}
