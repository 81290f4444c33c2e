/*
 * Fills each row of helped-fundraising records with the avatar, date, amount and username. The
 * avatar is registered for child clicks, so the owning screen handles taps through the base
 * adapter's child click listener.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.FundraisingRecord;

class MyHelpedAdapter extends BaseQuickAdapter<FundraisingRecord.Data.Record,
        BaseViewHolder> {

    MyHelpedAdapter() {
        // Starts with no data, and rows are supplied later through the base adapter's data
        // methods.
        super(R.layout.my_helped_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FundraisingRecord.Data.Record item) {
        AppUtils.loadImage(mContext, item.mFace, (ImageView) helper.getView
                (R.id.my_helped_item_iv));
        helper.setText(R.id.my_helped_item_tv_date, item.mAddtime)
                .setText(R.id.my_helped_item_tv_money, item.mMoney)
                .setText(R.id.my_helped_item_tv_title, item.mUsername)
                .addOnClickListener(R.id.my_helped_item_iv);

    }
}
