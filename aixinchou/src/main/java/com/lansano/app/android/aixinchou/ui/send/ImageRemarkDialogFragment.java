/*
 * Shows an image remark (a title, highlighted text and one or two pictures) in a rounded dialog.
 * newInstance stores the remark in the arguments, onCreateDialog reads it back before the base
 * class builds the dialog, and onCreated fills the views from it. The got-it button dismisses the
 * dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.model.Remark;
import com.lansano.app.android.aixinchou.ui.base.BaseRadiusDialog;

/**
 * 图片备注对话框
 */
public class ImageRemarkDialogFragment extends BaseRadiusDialog {
    private Remark remark;
    @BindView(R.id.image_remark_iv_one)
    ImageView mIvOne;
    @BindView(R.id.image_remark_iv_two)
    ImageView mIvTwo;
    @BindView(R.id.image_remark_tv_content)
    TextView mTvContent;
    @BindView(R.id.image_remark_tv_title)
    TextView mTvTitle;

    /**
     * The literal key "remark" must match the key read in onCreateDialog.
     */
    public static ImageRemarkDialogFragment newInstance(Remark remark) {
        ImageRemarkDialogFragment fragment = new ImageRemarkDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("remark", remark);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The remark is read before super.onCreateDialog, so it is already set when the view is
        // filled in onCreated.
        if (getArguments() != null) {
            remark = getArguments().getParcelable("remark");
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_image_remark;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mTvTitle.setText(remark.mTitle);
        // Every occurrence described by remark.mKey in the content is coloured green through the
        // spans built by AppUtils.
        AppUtils.setSpanText(mTvContent, remark.mContent, AppUtils.createSpans(remark.mKey,
                ContextCompat.getColor(app, R.color.green)));
        // The first picture is loaded without any check. The second is loaded only when the list
        // holds more than one entry; with exactly one picture, mIvTwo keeps whatever its layout
        // shows.
        AppUtils.loadImage(app, remark.mPics.get(0), mIvOne);
        if (remark.mPics.size() > 1) {
            AppUtils.loadImage(app, remark.mPics.get(1), mIvTwo);
        }
    }

    @OnClick(R.id.image_remark_tv_got_it)
    public void onClick() {
        dismiss();
    }
}
