/*
 * Lists bank choices in a dialog, one row per Bank.BankArrBean showing its bank_cn text; taps on
 * that text reach the host as child clicks, so the host can tell which bank was picked from the
 * row position.
 */
package com.lansano.app.android.aixinchou.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Bank;

import java.util.List;

class BankDialogAdapter extends BaseQuickAdapter<Bank.BankArrBean, BaseViewHolder> {

    BankDialogAdapter(List<Bank.BankArrBean> data) {
        super(R.layout.my_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bank.BankArrBean item) {
        helper.setText(R.id.my_dialog_item_tv, item.bank_cn)
                .addOnClickListener(R.id.my_dialog_item_tv);
    }
}
