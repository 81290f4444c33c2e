/*
 * A bottom dialog that shows a Remark: its title in one TextView, and its content in another with
 * spans built from the remark's key in red. newInstance stores the Remark in the arguments bundle.
 * onCreateDialog reads it back before the base class builds the dialog, and onCreated then fills
 * the views from it, so remark must be set before onCreated runs. Tapping cancel dismisses the
 * dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Remark;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * @description 项目详情提示Dialog
 */

public class ProjectDetailDialogFragment extends BaseBottomDialog {
    private static final String REMARK_KEY = "remark";

    @BindView(R.id.my_dialog_tv_title) TextView mTvTitle;
    @BindView(R.id.my_dialog_tv_content) TextView mTvContent;

    private Remark remark;

    /**
     * The Remark travels as a Parcelable in the arguments, so it is still there when the system
     * rebuilds the fragment from saved state.
     */
    public static ProjectDetailDialogFragment newInstance(Remark remark) {
        ProjectDetailDialogFragment fragment = new ProjectDetailDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(REMARK_KEY, remark);
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here, ahead of super.onCreateDialog, so that the field is filled by the time
        // onCreated uses it.
        if (getArguments() != null) {
            remark = getArguments().getParcelable(REMARK_KEY);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.my_dialog_fragment;
    }

    @Override protected void onCreated(Bundle savedInstanceState) {
        // Title is plain text; the content is passed with the spans from createSpans, coloured
        // with the red resource resolved through ContextCompat.
        mTvTitle.setText(remark.mTitle);
        AppUtils.setSpanText(mTvContent, remark.mContent,
            AppUtils.createSpans(remark.mKey, ContextCompat.getColor(app, R.color.red)));
    }

    @OnClick(R.id.my_dialog_tv_cancel) public void onClick() {
        dismiss();
    }
}
