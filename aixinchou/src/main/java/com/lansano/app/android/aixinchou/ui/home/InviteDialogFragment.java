/*
 * Shows a bottom dialog that turns an invite link into a QR code, and lets the user share the link
 * or save the code as an image. The share data arrives through the arguments and is read in
 * onCreate. onCreated then builds the QR code around a centre image and keeps it in qrBitmap until
 * onDestroy releases it. The share buttons pass through shareIfInstalled, which relies on
 * weixinInstalled being set in onCreated. share2 hands a web card to Umeng's ShareAction, whose
 * result reaches shareListener once onActivityResult forwards the platform's reply to UMShareAPI.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.InviteInfo;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.QrCodeUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import android.support.v4.content.ContextCompat;

public class InviteDialogFragment extends BaseBottomDialog {

    /**
     * Bundle key used by both newInstance and onCreate; the two must match for the share data to
     * come back.
     */
    private static final String INVITE_SHARE_KEY = "invite_share";

    /**
     * Read from the arguments in onCreate; onCreated dereferences it without a null check, so the
     * fragment has to be created through newInstance with a non-null value.
     */
    private InviteInfo.Data.InviteShare inviteShare;
    /**
     * Holds the most recent QR code; each showQrCode call replaces it, and onDestroy recycles it.
     */
    private Bitmap qrBitmap;
    /**
     * Checked once in onCreated, so installing the app while the dialog is open does not change
     * it.
     */
    private boolean weixinInstalled;

    @BindView(R.id.my_invite_rl_code)
    RelativeLayout mRlCode;
    @BindView(R.id.my_invite_iv_code)
    ImageView mIvCode;
    @BindView(R.id.my_invite_iv_tip)
    TextView mTvTip;

    /**
     * Keeping the share data in the arguments bundle means it is restored when the system
     * recreates the fragment.
     */
    public static InviteDialogFragment newInstance(InviteInfo.Data.InviteShare inviteShare) {
        InviteDialogFragment fragment = new InviteDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(INVITE_SHARE_KEY, inviteShare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            inviteShare = getArguments().getParcelable(INVITE_SHARE_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_invite_dailog;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        int qrSize = getResources().getDimensionPixelSize(R.dimen.qrcode_size);
        // With no face URL, the app icon becomes the centre image at once, and no image load is
        // made.
        if (TextUtils.isEmpty(inviteShare.mFace)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
            showQrCode(bitmap, qrSize);
        } else {
            final int qrSize2 = qrSize;
            // The face is requested at one fifth of the QR size; for example, a 500 px code gets a
            // 100 x 100 px centre image.
            final int size = qrSize / 5;
            Glide.with(this)
                    .load(inviteShare.mFace)
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
                            showQrCode(bitmap, qrSize2);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>(size, size) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            showQrCode(resource, qrSize2);
                        }
                    });
        }

        // Passes the word "微信" and the green colour to AppUtils.setStyledText for the tip text.
        AppUtils.setStyledText(mTvTip, "微信", ContextCompat.getColor(app, R.color.green));

        weixinInstalled = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
    }

    /**
     * 显示二维码
     *
     * @param bitmap  中心图片
     * @param qrSize 二维码尺寸
     */
    private void showQrCode(Bitmap bitmap, int qrSize) {
        // Encodes mShareUrl with the given centre image; the view changes only when a bitmap comes
        // back, so a null result leaves whatever image was there.
        qrBitmap = QrCodeUtils.createQrBitmapWithLogo(inviteShare.mShareUrl, qrSize, bitmap);
        if (null != qrBitmap) {
            mIvCode.setImageBitmap(qrBitmap);
        }
    }

    @OnClick({
            R.id.my_invite_tv_cancel,
            R.id.my_invite_tv_wx,
            R.id.my_invite_tv_wx_pyq
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_invite_tv_cancel:
                dismiss();
                break;

            case R.id.my_invite_tv_wx:
                shareIfInstalled(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.my_invite_tv_wx_pyq:
                shareIfInstalled(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * 保存二维码
     *
     * @param view 二维码控件
     */
    @OnLongClick(R.id.my_invite_rl_code)
    public boolean OnLongClick(View view) {
        // The drawing cache lets the whole code container be captured, not just the QR image.
        mRlCode.setDrawingCacheEnabled(true);
        mRlCode.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The cache is copied before it is disabled on the next line, because disabling it
        // releases the bitmap it holds.
        Bitmap bitmap = Bitmap.createBitmap(mRlCode.getDrawingCache());
        mRlCode.setDrawingCacheEnabled(false);
        // The same file name is used on every save; the toast shows only when a non-empty path
        // comes back.
        String path = BitmapUtils.saveBitmap(bitmap, "axc_qrcode" + ".jpg");
        if (!TextUtils.isEmpty(path)) {
            AxcApplication.showToast("二维码已保存至“AiXinChou”文件夹");
        }
        // Returning false tells the listener in the binding class that the long click was not
        // consumed.
        return false;
    }

    /**
     * Only the WEIXIN install flag is checked, for both the WEIXIN and WEIXIN_CIRCLE targets; if
     * it is false, a toast asks the user to install the app.
     */
    private void shareIfInstalled(SHARE_MEDIA app) {
        if (weixinInstalled) {
            share2(app);
        } else {
            AxcApplication.showToast("请先安装微信");
        }
    }

    /**
     * 微信分享
     */
    public void share2(SHARE_MEDIA app) {
        // Builds a web card from the share URL, picture, title and description; the outcome comes
        // back through shareListener.
        com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(inviteShare.mShareUrl);
        web.setThumb(new UMImage(getActivity(), inviteShare.mPic));
        web.setTitle(inviteShare.mTitle);
        web.setDescription(inviteShare.mDesc);
        new ShareAction(getActivity()).withMedia(web).setPlatform(app).setCallback(shareListener).share();
    }

    /**
     * Shows a toast for success, failure and cancel; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA app) {

        }

        @Override
        public void onResult(SHARE_MEDIA app) {
            AxcApplication.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA app, Throwable t) {
            AxcApplication.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA app) {
            AxcApplication.showToast("分享取消");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Umeng SDK can finish the share started in share2 and call
        // shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the QR bitmap and drops the reference; the check covers the case
        // where no code was ever built.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
