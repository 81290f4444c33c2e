/*
 * Shows a modal dialog whose message highlights keywords in red and offers two buttons, one for
 * the project's auth status and one for its detail page. newInstance stores projectCode and the
 * Remark in the arguments, and onCreateDialog reads them and builds a fixed-width, untitled
 * window. onCreated then fills the message from the Remark, so it needs the remark argument set by
 * newInstance. Either button starts its screen and then closes the dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Remark;
import com.lansano.app.android.aixinchou.ui.base.BaseDialogFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

public class SendDialogFragment extends BaseDialogFragment {

    private static final String KEY_REMARK = "remark";
    @BindView(R.id.send_success_tv_content)
    TextView mTvContent;

    private String projectCode;
    private Remark remark;

    public static SendDialogFragment newInstance(String projectCode, Remark remark) {
        SendDialogFragment fragment = new SendDialogFragment();
        Bundle args = new Bundle();
        args.putString("projectcode", projectCode);
        args.putParcelable(KEY_REMARK, remark);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            projectCode = getArguments().getString("projectcode");
            remark = getArguments().getParcelable(KEY_REMARK);
        }
        // The dialog starts with an empty RelativeLayout as its content. The window is given a
        // rounded background, a width of 323dp converted to pixels, and a height that wraps its
        // content.
        RelativeLayout root = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(app, R.drawable.common_radius_bg));
            window.setLayout(ScreenUtils.getInstance(app).dpToPx(323),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A tap outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be left through its buttons
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_dialog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // With exactly one key, that key is highlighted with a size of 15. With no keys or several
        // keys, setSpanText applies the spans that createSpans builds from the whole key list.
        if (remark.mKey.size() == 1) {
            AppUtils.setSizedHighlightText(mTvContent,
                    remark.mContent,
                    remark.mKey.get(0),
                    ContextCompat.getColor(app, R.color.red),
                    15);
        } else {
            AppUtils.setSpanText(mTvContent, remark.mContent,
                    AppUtils.createSpans(remark.mKey, ContextCompat.getColor(app, R.color.red)));
        }
    }

    @OnClick({R.id.send_rtv_auth, R.id.send_rtv_forward})
    public void onClick(View view) {
        // dismiss runs after whichever activity was started. An id other than these two only
        // dismisses the dialog.
        switch (view.getId()) {
            case R.id.send_rtv_auth:
                AuthStatusActivity.start(getActivity(), projectCode, true);
                break;

            case R.id.send_rtv_forward:
                IllProjectDetailActivity.start(getActivity(), projectCode);
                break;
        }
        dismiss();
    }
}
