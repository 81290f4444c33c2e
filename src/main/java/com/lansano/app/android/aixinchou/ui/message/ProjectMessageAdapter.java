package com.lansano.app.android.aixinchou.ui.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.MessageByProject;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * One row per project message, showing its title, comment count, face image and an unread marker.
 */
class ProjectMessageAdapter extends a_2<MessageByProject.Message, b_2> {

    ProjectMessageAdapter() {
        super(R.layout.msg_by_project_item, null);
    }

    @Override
    protected void a(b_2 helper, MessageByProject.Message item) {
        helper.a(R.id.msg_by_project_item_tv_title, item.mTitle)
                .a(R.id.msg_by_project_item_tv_count, p.getString(R.string.comment_count, item.mCount))
                .b(R.id.msg_by_project_item_iv_is_read, item.mIsRead == 0);
        AppUtils.loadImage(p, item.mFace, (ImageView) helper.g(R.id.msg_by_project_item_iv));
    }
}
