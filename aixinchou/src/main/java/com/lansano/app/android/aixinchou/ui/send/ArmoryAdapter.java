/*
 * Binds each ranking entry to a row with an avatar, a rank number, a name and a count. setRankType
 * must be called before binding, because convert uses the stored rank type to pick the field shown
 * as the count and the string template that wraps it.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.Armory;

/**
 * 排行列表适配器
 */

class ArmoryAdapter extends BaseQuickAdapter<Armory.Data.ArmoryBean, BaseViewHolder> {

    /**
     * The rank type is null until setRankType is called. convert recognises only "donate_money"
     * and "count_share"; any other value leaves money null before a template is applied.
     */
    private String mRankType;

    ArmoryAdapter() {
        super(R.layout.send_armory_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Armory.Data.ArmoryBean item) {
        AppUtils.loadImage(mContext, item.mFace, (ImageView) helper.getView(R.id.armory_item_iv));
        // The rank label is the value of helper.getLayoutPosition() plus 3.
        helper.setText(R.id.armory_item_tv_rank, String.valueOf(helper.getLayoutPosition() + 3))
                .setText(R.id.armory_item_tv_name, item.mUsername)
                .setText(R.id.armory_item_tv_count, item.mTotalMoney);
        String money = null;
        if( TextUtils.equals(mRankType, "donate_money") ) {
            money = item.mTotalMoney + " ";
        }else if( TextUtils.equals(mRankType, "count_share") ) {
            money = item.mCountShare;
        }
        // The money substring inside the formatted text is highlighted in red at size 20. The
        // yuan_one template applies only to "donate_money"; every other rank type uses the count
        // template.
        AppUtils.setSizedHighlightText((TextView) helper.getView(R.id.armory_item_tv_count), TextUtils.equals(mRankType, "donate_money") ? mContext.getString(R.string.yuan_one, money) : mContext.getString(R.string.count, money), money, android.support.v4.content.ContextCompat.getColor(mContext, R.color.red), 20);
    }

    public void setRankType(String rankType) {
        mRankType = rankType;
    }
}
