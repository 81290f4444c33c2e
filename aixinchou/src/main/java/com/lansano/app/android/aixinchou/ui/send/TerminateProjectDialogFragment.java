/*
 * Shows the terminate-project bottom dialog layout and handles its two buttons through a single
 * onClick, where cancel closes the dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;

public class TerminateProjectDialogFragment extends BaseBottomDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.send_terminate_project_dialog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

    }

    @OnClick({
            R.id.send_terminate_project_dialog_tv_confirm,
            R.id.send_terminate_project_dialog_tv_cancel
    })
    public void onClick(View view) {

        // Only the cancel id is handled; any other id, the confirm button included, reaches
        // default and leaves the dialog open.
        switch (view.getId()) {
            // 取消
            case R.id.send_terminate_project_dialog_tv_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }
}
