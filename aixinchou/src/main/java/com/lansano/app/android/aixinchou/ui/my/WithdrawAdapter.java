/*
 * Lists bank cards, each with a radio button, and keeps the id of the single chosen card. A row is
 * checked only when its card id equals that id, and radio taps reach the host as child clicks.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.util.AppUtils;

public class WithdrawAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    /**
     * Null until set, and TextUtils.equals treats null as unequal to any non-null id, so no row
     * starts checked.
     */
    private String selectedCardId;

    WithdrawAdapter() {
        super(R.layout.my_withdraw_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        helper.setImageResource(R.id.balance_withdraw_item_iv, AppUtils.getBankIconRes(item.mBank))
                .setText(R.id.balance_withdraw_item_tv_name, item.mBankName)
                .setText(R.id.balance_withdraw_item_tv_number, mContext.getString(R.string.tail_number,
                        item.mCardno, item.mCardname))
                .setChecked(R.id.balance_withdraw_item_rb, TextUtils.equals(selectedCardId, item.mCardId))
                .addOnClickListener(R.id.balance_withdraw_item_rb);
    }

    void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
        // Redraws every row, so the card that was checked before becomes unchecked as the new one
        // becomes checked.
        notifyDataSetChanged();
    }

    String getSelectedCardId() {
        return selectedCardId;
    }
}
