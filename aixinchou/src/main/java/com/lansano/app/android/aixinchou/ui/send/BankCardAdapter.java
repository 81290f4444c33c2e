/*
 * Binds bank-card rows that show the bank name, a bank icon, a tail-number line and a radio
 * button. The radio button is checked only when the card's id equals selectedCardId. Selection is
 * held in the adapter, not in the views. A radio click stores the new id and redraws every row
 * through notifyDataSetChanged, which clears the previously checked row in the same pass.
 * setSelectable must be called before rows are bound, because the click listener is attached only
 * at bind time.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.ui.base.BaseListAdapter;

class BankCardAdapter extends BaseListAdapter<BankCard> {

    private String selectedCardId;
    private boolean selectable;

    BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.send_ill_auth_bank_card_item;
    }

    @Override
    public View getItemView(int i, View view, BaseListAdapter<BankCard>.ViewHolder
            holder) {
        final BankCard card = getItem(i);
        ImageView iv = (ImageView) holder.findView(R.id.ill_auth_bank_card_item_iv);
        TextView tvName = (TextView) holder.findView(R.id
                .ill_auth_bank_card_item_tv_name);
        TextView tvNumber = (TextView) holder.findView(R.id
                .ill_auth_bank_card_item_tv_number);
        RadioButton btn = (RadioButton) holder.findView(R.id
                .ill_auth_bank_card_item_rb);
        tvName.setText(card.mBankName);
        tvNumber.setText(context.getString(R.string.tail_number, card.mCardno,
                card.mCardname));
        iv.setBackgroundResource(AppUtils.getBankIconRes(card.mBank));
        // TextUtils.equals treats two nulls as equal, so a card with a null id shows as checked
        // while nothing is selected.
        if (TextUtils.equals(selectedCardId, card.mCardId)) {
            btn.setChecked(true);
        } else {
            btn.setChecked(false);
        }
        if (selectable) {
            btn.setOnClickListener(v -> {
                // Clicking the card that is already selected does nothing, so no full redraw
                // happens.
                if (!TextUtils.equals(selectedCardId, card.mCardId)) {
                    setSelectedCardId(card.mCardId);
                }
            });
        }
        return view;
    }

    void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
        notifyDataSetChanged();
    }

    String getSelectedCardId() {
        return selectedCardId;
    }

    void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
