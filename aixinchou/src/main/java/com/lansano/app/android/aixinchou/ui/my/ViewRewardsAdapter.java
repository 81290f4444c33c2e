/*
 * Binds the user's reward rows: an icon, a name, a start time, the project title, the mTmpZ state
 * text, the donated amount and an action button whose clicks go to the library's child-click
 * listener. The award text mTmpX is shown only when setShowAward(true) has been called and the
 * row's status is "2".
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ViewRewards;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * 我的打赏adapter
 */
class ViewRewardsAdapter extends BaseQuickAdapter<ViewRewards.Data.Project, BaseViewHolder> {

    private boolean mShowAward;

    ViewRewardsAdapter() {
        super(R.layout.my_view_rewards_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewRewards.Data.Project item) {
        // TextUtils.equals accepts a null status. A null status, like "1" or any other value
        // besides "2", counts as not won and hides the award.
        boolean won = TextUtils.equals(item.mStatus, "2");
        helper.setText(R.id.my_view_rewards_item_tv_name, item.mPUsername)
                .setText(R.id.my_view_rewards_item_tv_time, item.mPStarttime)
                .setText(R.id.my_view_rewards_item_tv_state, item.mTmpZ)
                .setText(R.id.my_view_rewards_item_tv_title, mContext.getString(R.string
                        .project_name_one, item.mPTitle))
                .setGone(R.id.my_view_rewards_item_tv_award, mShowAward && won)
                .setText(R.id.my_view_rewards_item_tv_award, item.mTmpX)
                .setText(R.id.my_view_rewards_rtv_view, item.mTmpY)
                .addOnClickListener(R.id.my_view_rewards_rtv_view);
        AppUtils.loadImage(mContext, item.mPFace,
                ((ImageView) helper.getView(R.id.my_view_rewards_item_iv_icon)));
        AppUtils.setHighlightText(((TextView) helper.getView(R.id
                        .my_view_rewards_item_tv_money)),
                mContext.getString(R.string.fundraising_amount, item.mMoneyDonated), item
                        .mMoneyDonated, 0);
    }

    void setShowAward(boolean showAward) {
        // No refresh happens here, so the flag applies to rows bound afterwards.
        mShowAward = showAward;
    }
}
