/*
 * Lists withdrawal records, each row showing title, date, status text and a line built from
 * bank_tail_number with the bank name, card number and amount.
 */
package com.lansano.app.android.aixinchou.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.TransactionWithdraw;

class TransactionWithdrawAdapter extends BaseQuickAdapter<TransactionWithdraw.Data.Withdraw, BaseViewHolder> {

    TransactionWithdrawAdapter() {
        super(R.layout.my_transaction_withdraw_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionWithdraw.Data.Withdraw item) {
        helper.setText(R.id.my_transaction_withdraw_item_tv_title, item.mTitle)
                .setText(R.id.my_transaction_withdraw_item_tv_bank, mContext.getString(R.string.bank_tail_number,
                        item.mBankname, item.mCardno, item.mMoney))
                .setText(R.id.my_transaction_withdraw_item_tv_date, item.mAddtime)
                .setText(R.id.my_transaction_withdraw_item_tv_status, item.mWithdrawStatus);
    }
}
