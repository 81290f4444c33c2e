/*
 * Lists the projects the user launched, with cover image, title, add time and remaining status,
 * plus a notice and an action button driven by the project's message; only the action button
 * forwards taps to the host.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.MyLaunch;
import com.lansano.app.android.aixinchou.util.AppUtils;

class MyProjectAdapter extends BaseQuickAdapter<MyLaunch.Data.Project, BaseViewHolder> {

    MyProjectAdapter() {
        super(R.layout.my_project_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLaunch.Data.Project item) {
        AppUtils.loadImage(mContext, item.mFace, (ImageView) helper.getView(R.id.my_project_item_iv));
        // With setGone, true shows a view and false hides it, so message type 0 hides both the
        // notice and the action, and any other value, such as 1, shows both.
        boolean showNotice = item.mProjectMsg.mMsgType != 0;
        helper.setText(R.id.my_project_item_tv_title, item.mTitle)
                .setText(R.id.my_project_item_tv_date, item.mAddtime)
                .setText(R.id.my_project_item_tv_status, item.mRemain)
                .setText(R.id.my_project_item_tv_notice, item.mProjectMsg.mProMsg)
                .setGone(R.id.my_project_item_tv_notice, showNotice)
                .setText(R.id.my_project_item_tv_action, item.mProjectMsg.mOpeMsg)
                .setGone(R.id.my_project_item_tv_action, showNotice)
                .addOnClickListener(R.id.my_project_item_tv_action);
    }
}
