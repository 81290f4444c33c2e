/*
 * Binds project balance rows, each with an image, a two-decimal amount (12.5 shows as "12.50元"), a
 * title and a verification label chosen by whether mNeedCheck is 1. In selectable mode every row
 * shows a radio button whose checked state mirrors the shared mSelectedIds list, and the row at
 * position 0 is added to that list by default. Outside that mode a processing label appears for
 * rows with withdraw status 1. Radio button clicks go to the library's child-click listener, so
 * convert only reads the selection.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BalanceInfo;
import com.lansano.app.android.aixinchou.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 账户余额adapter
 */
class BalanceAdapter extends BaseQuickAdapter<BalanceInfo.Data.Project,
		BaseViewHolder> {

	private boolean mSelectable;
	/**
	 * Ids of checked rows. getSelectedIds hands out this same list, so edits the caller makes
	 * decide what convert checks on the next bind.
	 */
	private List<String> mSelectedIds;
	private String mDefaultSelectedId;

	BalanceAdapter() {
		super(R.layout.my_balance_item, null);
		mSelectedIds = new ArrayList<>();
	}

	@Override
	protected void convert(BaseViewHolder helper, BalanceInfo
			.Data.Project item) {
		AppUtils.loadImage(mContext, item.mFace, ((ImageView) helper.getView(R.id
																		.my_balance_item_iv)));
		helper
				.setText(R.id.my_balance_item_tv_money,
				   String.format(Locale.CHINA, "%.2f元", item.mMoneyWithdraw))
				.setText(R.id.my_balance_item_tv_title, item.mTitle)
                .setText(R.id.my_balance_item_tv_status, item.mNeedCheck == 1 ? "未验证" : "已验证")
				.setGone(R.id.my_balance_item_tv_being_processed,
				   !mSelectable && item.mWithdrawStatus == 1)
				.setGone(R.id.my_balance_item_radio_btn,
				   mSelectable)
				.addOnClickListener(R.id.my_balance_item_radio_btn);
		if (mSelectable) {
			RadioButton radioButton = (RadioButton) helper.getView(R.id
																	 .my_balance_item_radio_btn);
			String id = item.mItemId;
			// The first time a given item is bound at position 0 in selectable mode, its id is added,
			// so the first item counts as selected by default.
			int position = helper.getLayoutPosition();
			// 第一项默认选中
			if (position == 0 && !TextUtils.equals(id, mDefaultSelectedId)) {
				// Remembering the id means a first row the user has unchecked is not checked again
				// each time it is rebound.
				mDefaultSelectedId = id;
				if (!mSelectedIds.contains(id))
					mSelectedIds.add(id);
			}
			if (mSelectedIds.contains(id))
				radioButton.setChecked(true);
			else
				radioButton.setChecked(false);
		}
	}

	List<String> getSelectedIds() {
		return mSelectedIds;
	}

	public void setSelectable(boolean selectable) {
		// No refresh is triggered here, so the mode applies to rows bound afterwards.
		mSelectable = selectable;
	}
}
