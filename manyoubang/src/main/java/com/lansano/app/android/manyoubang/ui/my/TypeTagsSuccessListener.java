/*
 * Shows the labels of one type: the reply is parsed into a LabelType and stored on the activity,
 * the header is filled with name, member count and icon, and renderRows then draws the labels into
 * the emptied container.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.utils.JsonParser;
import com.squareup.picasso.Picasso;

/**
 * A type's labels (ss9) replace those shown, under its name, icon and member count.
 */
class TypeTagsSuccessListener implements Response.Listener<String> {
    private final MyCustomLabelActivity activity;

    TypeTagsSuccessListener(MyCustomLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Hidden before the checks, so the progress bar goes away on both the failure path and the
        // success path.
        activity.pbContent.setVisibility(View.GONE);
        LabelType labelType = JsonParser.parseLabelType(response);
        // A type without rows also counts as a failure, so the stored labelType and the shown
        // labels stay unchanged in that case.
        if (labelType == null || labelType.rows == null) {
            activity.showShortToast("标签加载失败");
            return;
        }
        activity.labelType = labelType;
        activity.llLabel.removeAllViews();
        activity.llContent.setVisibility(View.VISIBLE);
        activity.tvName.setText(labelType.typename);
        activity.tvMember.setText("会员量: " + labelType.count_user);
        // The icon loads only when a path is given; the path is appended to the image base URL,
        // and a placeholder shows until it arrives.
        if (!TextUtils.isEmpty(labelType.groupicon))
            Picasso.with(activity).load(ApiConfig.imageBaseUrl + labelType.groupicon)
                    .placeholder(R.drawable.dl_img_loading).into(activity.ivIcon);
        activity.renderRows();
    }
}
