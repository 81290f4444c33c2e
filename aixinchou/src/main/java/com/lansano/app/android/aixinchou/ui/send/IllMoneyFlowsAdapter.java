package com.lansano.app.android.aixinchou.ui.send;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;

import java.util.List;

/**
 * Each row text is getLayoutPosition() plus one, then a dot and two spaces, then the item; when getLayoutPosition() is 0 the text
 * reads "1.  " and the item.
 */
class IllMoneyFlowsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    IllMoneyFlowsAdapter(List<String> data) {
        super(R.layout.send_ill_money_flows_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.ill_money_flows_item_tv_content, holder.getLayoutPosition() + 1 + ".  " +
                item);
    }
}
