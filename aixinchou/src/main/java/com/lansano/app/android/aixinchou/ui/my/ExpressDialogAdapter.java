/*
 * Lists shipping companies in a dialog, one row per Express.Data showing its shipping_name; the
 * text view is registered for child clicks, so the host can tell which company was tapped from the
 * row position.
 */
package com.lansano.app.android.aixinchou.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Express;

import java.util.List;

class ExpressDialogAdapter extends BaseQuickAdapter<Express.Data, BaseViewHolder> {

    ExpressDialogAdapter(List<Express.Data> data) {
        super(R.layout.my_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Express.Data item) {
        helper.setText(R.id.my_dialog_item_tv, item.shipping_name)
                .addOnClickListener(R.id.my_dialog_item_tv);
    }
}
