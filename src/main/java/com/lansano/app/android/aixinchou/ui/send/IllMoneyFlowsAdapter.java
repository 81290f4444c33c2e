package com.lansano.app.android.aixinchou.ui.send;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;

import java.util.List;

/**
 * Each row text is e() plus one, then a dot and two spaces, then the item; when e() is 0 the text
 * reads "1.  " and the item.
 */
class IllMoneyFlowsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    IllMoneyFlowsAdapter(List<String> data) {
        super(R.layout.send_ill_money_flows_item, data);
    }

    @Override
    protected void a(BaseViewHolder holder, String item) {
        holder.a(R.id.ill_money_flows_item_tv_content, holder.e() + 1 + ".  " +
                item);
    }
}
