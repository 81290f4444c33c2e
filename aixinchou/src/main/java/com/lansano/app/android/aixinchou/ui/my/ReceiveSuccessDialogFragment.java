/*
 * Bottom dialog shown after a successful claim, with a title and a highlighted tip taken from the
 * server's Remark. newInstance puts the Remark in the arguments bundle, and onCreate reads it
 * before onCreated fills the views. Touching outside and the Back key do not close it. Only the
 * close button dismisses it, and that button also finishes the hosting ReceiveAwardActivity with
 * its result.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Remark;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;

public class ReceiveSuccessDialogFragment extends BaseBottomDialog {
    @BindView(R.id.my_reward_success_tv_title)
    TextView mTvTitle;
    @BindView(R.id.my_reward_success_tv_tip)
    TextView mTvTip;

    private Remark remark;

    public static ReceiveSuccessDialogFragment newInstance(Remark remark) {
        ReceiveSuccessDialogFragment fragment = new ReceiveSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("remark", remark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            remark = getArguments().getParcelable("remark");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_receive_success_dailog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the key, so Back does nothing; other keys
        // return false and pass through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        mTvTitle.setText(remark.mTitle);
        AppUtils.setSpanText(mTvTip, remark.mContent, AppUtils.createSpans(remark.mKey, ContextCompat
                .getColor(app, R.color.green)));
    }

    @OnClick(R.id.my_reward_success_tv_cancel)
    public void onClick() {
        dismiss();
        // The cast expects ReceiveAwardActivity as host. getActivity is null once the fragment is
        // detached, so the null check skips the finish in that case.
        ReceiveAwardActivity activity = (ReceiveAwardActivity) getActivity();
        if (activity != null) {
            activity.finishWithResult();
        }
    }
}
