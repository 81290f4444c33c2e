/*
 * Shows bank cards as a single-choice list, where a row's radio button is checked only when its
 * card id equals mSelectedCardId. Clicking an unchecked row calls setSelectedCardId, which
 * refreshes every row so the previous choice becomes unchecked. When mSelectionMode is true, the
 * click is undone instead. Callers read the choice back with getSelectedCardId.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.ui.base.BaseListAdapter;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * 银行卡列表
 */

public class BankCardAdapter extends BaseListAdapter<BankCard> {

	private String mSelectedCardId;
	private boolean mSelectionMode; // 为true时点击不改变选中项

	public BankCardAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.my_bank_card_item;
	}

	@Override
	public View getItemView(int i, View convertView, final BaseListAdapter<BankCard>.ViewHolder holder) {
		final BankCard item = getItem(i);
		ImageView imageView = (ImageView) holder.findView(R.id.bank_card_item_iv);
		TextView tvName = (TextView) holder.findView(R.id.bank_card_item_tv_name);
		TextView tvNumber = (TextView) holder.findView(R.id.bank_card_item_tv_number);
		RadioButton rbSelect = (RadioButton) holder.findView(R.id.bank_card_item_rb);

		tvName.setText(item.mBankName);
		tvNumber.setText(context.getString(R.string.tail_number, item.mCardno, item.mCardname));
		imageView.setBackgroundResource(AppUtils.getBankIconRes(item.mBank));

		if (TextUtils.equals(mSelectedCardId, item.mCardId)) rbSelect.setChecked(true);
		else rbSelect.setChecked(false);

		// The listener is set on every bind, so a recycled view always acts on the current item.
		// In selection mode it resets the button to match mSelectedCardId, undoing the toggle the
		// RadioButton applied by itself.
		rbSelect.setOnClickListener(v -> {
			if (mSelectionMode) {
				RadioButton rb = (RadioButton) v;
				if (TextUtils.equals(mSelectedCardId, item.mCardId)) rb.setChecked(true);
				else rb.setChecked(false);
			} else {
				if (!TextUtils.equals(mSelectedCardId, item.mCardId)) {
					setSelectedCardId(item.mCardId); // 只能选一个
				}
			}
		});
		return convertView;
	}

	public void setSelectedCardId(String selectedCardId) {
		mSelectedCardId = selectedCardId;
		// Rebinding all rows is what clears the old check. An id that matches no card leaves every
		// row unchecked.
		notifyDataSetChanged();
	}

	public String getSelectedCardId() {
		return mSelectedCardId;
	}

	public void setSelectionMode(boolean selectionMode) {
		mSelectionMode = selectionMode;
	}
}
