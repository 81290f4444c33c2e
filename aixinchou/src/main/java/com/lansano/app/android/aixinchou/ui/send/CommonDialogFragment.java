/*
 * Rounded dialog that shows a Remark. It displays the Remark's title and its content with each
 * listed key phrase colored red, plus an action button that dismisses the dialog and can be given
 * a custom label. The factories store the Remark and the optional label in the arguments bundle.
 * onCreateDialog reads them into fields, and onCreated fills the views from those fields, so an
 * instance needs its arguments set through a factory.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Remark;
import com.lansano.app.android.aixinchou.ui.base.BaseRadiusDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;

public class CommonDialogFragment extends BaseRadiusDialog {
    public static final String KEY_REMARK = "remark";
    public static final String KEY_TEXT = "text";

    @BindView(R.id.common_dialog_fragment_title)
    TextView mTvTitle;
    @BindView(R.id.common_dialog_fragment_content)
    TextView mTvContent;
    @BindView(R.id.common_dialog_fragment_action)
    TextView mTvAction;

    /**
     * Read without a null check in onCreated and buildKeySpans, so an instance without a Remark
     * argument cannot show.
     */
    private Remark remark;
    /**
     * Stays null when the dialog comes from newInstance. The action view then keeps its label from
     * the layout.
     */
    private String actionText;

    public static CommonDialogFragment newInstance(Remark remark) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_REMARK, remark);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Same as newInstance, and also stores the custom label for the action button.
     */
    public static CommonDialogFragment newInstanceWithText(String actionText, Remark remark) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, actionText);
        bundle.putParcelable(KEY_REMARK, remark);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fields are filled here, before the base class builds the dialog, because onCreated
        // needs remark.
        if (getArguments() != null) {
            actionText = getArguments().getString(KEY_TEXT);
            remark = getArguments().getParcelable(KEY_REMARK);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_fragment;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mTvTitle.setText(remark.mTitle);
        AppUtils.setSpanText(mTvContent, remark.mContent, buildKeySpans());
        if (!TextUtils.isEmpty(actionText)) {
            mTvAction.setText(actionText);
        }
    }

    /**
     * Returns one red span per string in remark.mKey, in list order. It returns null when mKey is
     * null, and an empty array when mKey is empty. A span whose text contains 发起条款 is also made
     * clickable. Tapping it opens the agreement dialog when the host activity is a
     * SendOrEditProjectActivity, and does nothing for any other host.
     */
    private SpecialTextUnit[] buildKeySpans() {
        SpecialTextUnit[] spans = null;
        if (remark.mKey != null) {
            int len = remark.mKey.size();
            spans = new SpecialTextUnit[len];
            for (int i = 0; i < len; i++) {
                String content = remark.mKey.get(i);
                SpecialTextUnit span = AppUtils.createSpan(content, ContextCompat.getColor(app, R.color.red));
                if (content.contains("发起条款")) {
                    span.setClickableUnit(new SpecialClickableUnit(mTvContent, (view, s) -> {
                        if (getActivity() instanceof SendOrEditProjectActivity) {
                            ((SendOrEditProjectActivity) getActivity()).showAgreementDialog();
                        }
                    }));
                }
                spans[i] = span;
            }
        }
        return spans;
    }

    /**
     * The action button has no other effect than closing the dialog.
     */
    @OnClick(R.id.common_dialog_fragment_action)
    public void onClick() {
        dismiss();
    }

}
