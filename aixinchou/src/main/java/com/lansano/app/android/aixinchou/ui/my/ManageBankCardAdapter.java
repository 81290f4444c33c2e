/*
 * Shows saved bank cards for management, each row with bank icon, name, cardholder and masked
 * number, plus a delete control whose taps reach the host as child clicks.
 */
package com.lansano.app.android.aixinchou.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.util.AppUtils;

class ManageBankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    ManageBankCardAdapter() {
        super(R.layout.my_manage_bank_card_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        // One icon resource, looked up from the card's bank code, is used for both the small icon
        // and the row background.
        int r = AppUtils.getBankIconRes(item.mBank);
        helper.setImageResource(R.id.my_manage_bank_card_item_iv, r)
                .setText(R.id.my_manage_bank_card_item_tv_name, item.mBankName)
                .setText(R.id.my_manage_bank_card_item_tv_type, "储蓄卡")
                .setText(R.id.my_manage_bank_card_item_tv_cardholder, item.mCardname)
                .setText(R.id.my_manage_bank_card_item_tv_card_number, "**** **** **** " + item.mCardno)
                .setImageResource(R.id.my_manage_bank_card_item_iv_bg, r)
                .addOnClickListener(R.id.my_manage_bank_card_item_tv_delete);
    }
}
