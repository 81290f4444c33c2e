/*
 * Renders a list of encouraged projects, each row showing the project's face image, its add time
 * and its title; passing null data starts the adapter with an empty list.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Encourage;
import com.lansano.app.android.aixinchou.util.AppUtils;

class EncourageAdapter extends BaseQuickAdapter<Encourage.Data.Project, BaseViewHolder> {

    EncourageAdapter() {
        super(R.layout.my_encourage_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Encourage.Data.Project item) {
        // The image is fetched through AppUtils into the row's view, which may be recycled from an
        // earlier row.
        AppUtils.loadImage(mContext, item.mFace, (ImageView) helper.getView(R.id.my_encourage_item_iv));
        helper.setText(R.id.my_encourage_item_tv_date, item.mAddtime)
                .setText(R.id.my_encourage_item_tv_title, item.mTitle);
    }
}
