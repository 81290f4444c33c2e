/*
 * Turns each project message into a list row by filling its text fields and unread marker, then
 * loading its face image into the row.
 */
package com.lansano.app.android.aixinchou.ui.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.MessageByProject;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * One row per project message, showing its title, comment count, face image and an unread marker.
 */
class ProjectMessageAdapter extends BaseQuickAdapter<MessageByProject.Message, BaseViewHolder> {

    ProjectMessageAdapter() {
        // The list starts empty and shows rows only once data is supplied.
        super(R.layout.msg_by_project_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageByProject.Message item) {
        // The count goes through a string resource. The unread marker is visible only when mIsRead
        // is 0, and is gone for any other value.
        helper.setText(R.id.msg_by_project_item_tv_title, item.mTitle)
                .setText(R.id.msg_by_project_item_tv_count, mContext.getString(R.string.comment_count, item.mCount))
                .setGone(R.id.msg_by_project_item_iv_is_read, item.mIsRead == 0);
        AppUtils.loadImage(mContext, item.mFace, (ImageView) helper.getView(R.id.msg_by_project_item_iv));
    }
}
