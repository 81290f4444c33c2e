package com.lansano.app.android.aixinchou.ui.send;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.Armory;

/**
 * 排行列表适配器
 */

class ArmoryAdapter extends a_2<Armory.Data.ArmoryBean, b_2> {

    private String mRankType;

    ArmoryAdapter() {
        super(R.layout.send_armory_item);
    }

    @Override
    protected void a(b_2 helper, Armory.Data.ArmoryBean item) {
        AppUtils.loadImage(p, item.mFace, (ImageView) helper.g(R.id.armory_item_iv));
        // The rank label is the value of helper.e() plus 3.
        helper.a(R.id.armory_item_tv_rank, String.valueOf(helper.e() + 3))
                .a(R.id.armory_item_tv_name, item.mUsername)
                .a(R.id.armory_item_tv_count, item.mTotalMoney);
        // money stays null for any rank type other than "donate_money" and "count_share". Set the
        // rank type before rows bind.
        String money = null;
        if( TextUtils.equals(mRankType, "donate_money") ) {
            money = item.mTotalMoney + " ";
        }else if( TextUtils.equals(mRankType, "count_share") ) {
            money = item.mCountShare;
        }
        // "donate_money" uses the yuan string and every other type uses the count string. In both
        // cases the money part is highlighted in red at size 20.
        AppUtils.setSizedHighlightText((TextView) helper.g(R.id.armory_item_tv_count), TextUtils.equals(mRankType, "donate_money") ? p.getString(R.string.yuan_one, money) : p.getString(R.string.count, money), money, android.support.v4.content.c_2.c(p, R.color.red), 20);
    }

    public void setRankType(String rankType) {
        mRankType = rankType;
    }
}
