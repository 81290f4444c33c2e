/*
 * Shows a bottom dialog about ending a project early. The project code, title, content and a
 * needAuth flag travel in the arguments set by newInstance, are read in onCreateDialog, and are
 * applied to the views in onCreated. Depending on the flag, confirm opens either the auth status
 * screen or EndEarlyActivity, while cancel only closes the dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;

public class EndEarlyDialogFragment extends BaseBottomDialog {

    /**
     * Argument key for the needAuth flag; the other three arguments use literal keys.
     */
    private static String NEED_AUTH_KEY = "is_need_auth";

    @BindView(R.id.end_early_dialog_btn_confirm) Button mBtnConfirm;
    @BindView(R.id.end_early_dialog_tv_content) TextView mTvCount;
    @BindView(R.id.end_early_dialog_tv_title) TextView mTvTitle;

    private String projectCode;
    private String title;
    private String content;
    private boolean needAuth;

    public static EndEarlyDialogFragment newInstance(String projectCode, String title,
        String content, boolean needAuth) {
        EndEarlyDialogFragment endEarlyDialogFragment = new EndEarlyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectcode", projectCode);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean(NEED_AUTH_KEY, needAuth);
        endEarlyDialogFragment.setArguments(bundle);
        return endEarlyDialogFragment;
    }

    /**
     * The fields are read before super.onCreateDialog runs. If there is no arguments bundle, they
     * stay null and needAuth stays false.
     */
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            projectCode = getArguments().getString("projectcode");
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            needAuth = getArguments().getBoolean(NEED_AUTH_KEY, false);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_end_early_dialog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // The content text is shown in both branches, while the title and button label depend on
        // needAuth.
        mTvCount.setText(content);
        // With needAuth the caller's title is used. Otherwise the title is fixed text and the
        // passed title is not shown.
        if (needAuth) {
            mTvTitle.setText(title);
            mBtnConfirm.setText(getString(R.string.supplement_auth_info));
        } else {
            mTvTitle.setText("确定提前结束？");
            mBtnConfirm.setText(getString(R.string.define_end_early));
        }
    }

    @OnClick({ R.id.end_early_dialog_btn_confirm, R.id.end_early_dialog_btn_cancel })
    public void onClick(View view) {
        // The dialog is dismissed first for both buttons. Only the confirm id then starts another
        // screen, and the choice follows the same needAuth flag that set the labels.
        dismiss();
        if (view.getId() == R.id.end_early_dialog_btn_confirm) {
            if (needAuth) {
                AuthStatusActivity.start(getActivity(), projectCode, false);
            } else {
                EndEarlyActivity.start(getActivity(), projectCode);
            }
        }
    }
}
