/*
 * Binds each helped-project row by loading its picture and then filling the date, amount and title
 * text. The picture is the row's only registered child click target.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Helped;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * Starts empty. mMoney is set as-is, without the yuan_one formatting used in OrderListAdapter.
 */
class HelpedAdapter extends BaseQuickAdapter<Helped.Data.Project, BaseViewHolder> {

    HelpedAdapter() {
        super(R.layout.my_helped_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Helped.Data.Project item) {
        // The image view is fetched by id and cast to ImageView so the loader can draw into it.
        AppUtils.loadImage(mContext, item.mFace, (ImageView) helper.getView(R.id.my_helped_item_iv));
        // Only the image view gets a child click listener, so taps on the date, money or title
        // text are not reported.
        helper.setText(R.id.my_helped_item_tv_date, item.mAddtime)
                .setText(R.id.my_helped_item_tv_money, item.mMoney)
                .setText(R.id.my_helped_item_tv_title, item.mTitle)
                .addOnClickListener(R.id.my_helped_item_iv);
    }
}
