/*
 * Bottom-sheet share menu that closes itself after any tap and reports the chosen action to the
 * host through the rx bus instead of sharing directly. newInstance stores a flag in the arguments
 * and onCreateDialog reads it. onCreated then hides the QR-code and copy-link options when the
 * flag is set, and caches whether WeChat and QQ are installed. onClick maps each option to a tag,
 * and sendEvent posts it under an event name chosen by the hosting activity. The WeChat and QQ
 * options post only when their app was found installed; otherwise a toast is shown.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialogFragment extends BaseBottomDialog {
    /**
     * Argument key for the flag that hides the QR-code and link options.
     */
    private static final String HIDDEN_QRCODE_KEY = "is_hidden_qrcode";

    @BindView(R.id.share_dialog_tv_qrcode)
    TextView mTvQRCode;
    @BindView(R.id.share_dialog_tv_link)
    TextView mTvLink;
    @BindView(R.id.share_dialog_view)
    View mView;

    private boolean hideQrcode;
    // 安装了微信,QQ吗
    private boolean weixinInstalled, qqInstalled;

    public static ShareDialogFragment newInstance(boolean hideQrcode) {
        Bundle args = new Bundle();
        args.putBoolean(HIDDEN_QRCODE_KEY, hideQrcode);

        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read before delegating to the base dialog; with no arguments the flag stays false and
        // every option is shown.
        if (getArguments() != null)
            hideQrcode = getArguments().getBoolean(HIDDEN_QRCODE_KEY);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_share_dialog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        if (hideQrcode) {
            mTvQRCode.setVisibility(View.GONE);
            mTvLink.setVisibility(View.GONE);

            // The spacer view's weight becomes 3 while the two options are gone; the cast requires
            // its parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
            params.weight = 3;
        }

        // Install state is checked once when the dialog is created, so later taps use that
        // snapshot.
        UMShareAPI api = UMShareAPI.get(getActivity());
        // 缓存微信,QQ是否安装
        weixinInstalled = api.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        qqInstalled = api.isInstall(getActivity(), SHARE_MEDIA.QQ);
    }

    @OnClick({
            R.id.share_dialog_tv_qrcode,
            R.id.share_dialog_tv_link,
            R.id.share_dialog_tv_wx,
            R.id.share_dialog_tv_wx_pyq,
            R.id.share_dialog_tv_wb,
            R.id.share_dialog_tv_qq,
            R.id.share_dialog_tv_qzone,
            R.id.share_dialog_tv_cancel
    })
    public void onClick(View view) {
        // Dismisses before dispatching, so every option, including cancel and unknown ids, closes
        // the dialog.
        dismiss();

        switch (view.getId()) {
            // 二维码
            case R.id.share_dialog_tv_qrcode:
                sendEvent("qrcode");
                break;
            // 复制链接
            case R.id.share_dialog_tv_link:
                sendEvent("link");
                break;
            // 微信
            case R.id.share_dialog_tv_wx:
                shareViaWeixin(SHARE_MEDIA.WEIXIN);
                break;
            // 微信朋友圈
            case R.id.share_dialog_tv_wx_pyq:
                shareViaWeixin(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            // 微博
            case R.id.share_dialog_tv_wb:
                // Weibo posts its tag with no install check, unlike the WeChat and QQ options.
                sendEvent(SHARE_MEDIA.SINA.name());
                break;
            // QQ
            case R.id.share_dialog_tv_qq:
                shareViaQq(SHARE_MEDIA.QQ);
                break;
            // QQ空间
            case R.id.share_dialog_tv_qzone:
                shareViaQq(SHARE_MEDIA.QZONE);
                break;
            // 取消
            case R.id.share_dialog_tv_cancel:
                break;

            default:
                break;
        }
    }

    private void sendEvent(String tag) {
        // Inside HelpConfirmActivity a WeChat Moments tap posts RxBusEvent("invite",
        // "WEIXIN_CIRCLE"); in any other activity the same tap posts ("share", "WEIXIN_CIRCLE").
        String event = getActivity() instanceof HelpConfirmActivity ? "invite" : "share";
        rxBus.post(new RxBusEvent(event, tag));
    }

    /**
     * 通过QQ分享
     *
     * @param platform QQ或QQ空间
     */
    private void shareViaQq(SHARE_MEDIA platform) {
        if (qqInstalled)
            sendEvent(platform.name());
        else
            AxcApplication.showToast("\u8bf7\u5148\u5b89\u88c5QQ");
    }

    /**
     * 通过微信分享
     *
     * @param platform 微信或微信朋友圈
     */
    private void shareViaWeixin(SHARE_MEDIA platform) {
        if (weixinInstalled)
            sendEvent(platform.name());
        else
            AxcApplication.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1");
    }
}
