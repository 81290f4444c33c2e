/*
 * Binds donation rows on a homepage list. Each row shows the date and a sentence built from the
 * user_help_money string, into which the donor name, the second name and the amount are formatted.
 * buildSpans supplies three coloured units for those same values, and AppUtils.setSpanText applies
 * them to the title.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Homepage;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * 主页打赏adapter
 */
class HomepageDonateAdapter extends
		BaseQuickAdapter<Homepage.DonateList, BaseViewHolder> {

	HomepageDonateAdapter() {
		super(R.layout.my_homepage_item, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, Homepage.DonateList item) {
		helper.setText(R.id.my_homepage_item_tv_date, item.mAddtime);
		AppUtils.setSpanText(((TextView) helper.getView(R.id
																			  .my_homepage_item_tv_title)),
							 mContext
									 .getString(R.string.user_help_money, item.mUsername, item
											 .mSjUsername,
												item.mMoney),
							 buildSpans(item));
	}

	private SpecialTextUnit[] buildSpans(Homepage.DonateList item) {
		@ColorInt int colorUsername = ContextCompat.getColor(mContext,
																		 R.color.green);
		@ColorInt int colorMoney = ContextCompat.getColor(mContext,
																     R.color.red);
		// The array follows the order of the format arguments: both names take R.color.green and
		// the amount takes R.color.red.
		SpecialTextUnit[] spans = new SpecialTextUnit[3];
		spans[0] = AppUtils
				.createSpan(item.mUsername, colorUsername);
		spans[1] = AppUtils
				.createSpan(item.mSjUsername, colorUsername);
		spans[2] = AppUtils
				.createSpan(item.mMoney, colorMoney);
		return spans;
	}

}
