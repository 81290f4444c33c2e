/*
 * Shows a result screen after a project operation. The caller passes a type key, the screen
 * fetches a title, content and icon for that key from the API, and it shows an action button whose
 * label depends on the key. The key is kept across recreation through the saved state. Tapping the
 * action posts an event on rxBus, opens MyProjectActivity for the two withdrawal keys, and closes
 * the screen.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.model.Tips;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.MyProjectActivity;

import java.util.Map;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HintActivity extends BaseActivity {

    /**
     * Type keys, sent to the API as the "type" parameter and matched in loadHint and onClick to
     * pick the button label and the click behaviour.
     */
    public static final String earlyEndSuccess = "earlyend_success";
    public static final String terminateSuccess = "terminate_success";
    public static final String modifySuccess = "modify_success";
    public static final String withdrawFail = "withdraw_fail";
    public static final String projectEditSuccess = "project_edit_success";
    public static final String confirmSuccess = "confirm_success";
    public static final String timelineSuccess = "timeline_success";
    public static final String projectInvalid = "project_invalid";
    public static final String withdrawSuccess = "withdraw_success";

    /**
     * Set in onCreated and read by loadHint, onClick and onSaveInstanceState.
     */
    private String type;

    @BindView(R.id.hint_iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.hint_tv_subject)
    TextView mTvSubject;
    @BindView(R.id.hint_tv_content)
    TextView mTvContent;
    @BindView(R.id.hint_tv_action)
    TextView mTvAction;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * The extra "type" put here is the one onCreated reads when there is no saved state.
     */
    public static void start(Context context, String type) {
        Intent i = new Intent(context, HintActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_hint;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A recreated activity takes the key written by onSaveInstanceState; a fresh launch takes
        // it from the start intent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        } else {
            type = getIntent().getStringExtra("type");
        }

        loadHint();
    }

    private void loadHint() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("type", type);
        // fetch the hint text and icon for this type, showing the progress overlay meanwhile
        mDataLayer.getApi().getProjectTips(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(tips -> {
                    // Only error code 0 fills the views; any other code leaves the screen
                    // unchanged.
                    if (tips.mErrorCode == 0) {
                        Tips.Data mData = tips.mData;
                        Glide
                                .with(mApp)
                                .load(mData.mIconUrl)
                                .asBitmap()
                                .placeholder(R.color.clr_f5)
                                .error(R.color.clr_f5)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // The bitmap arrives asynchronously, and the binding's
                                        // unbind sets mIvIcon to null, so this check skips the
                                        // update once the views are released.
                                        if (mIvIcon != null) {
                                            mIvIcon.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                        mTvSubject.setText(mData.mTitle);
                        mTvContent.setText(mData.mContent);

                        // projectInvalid gets no action button at all. Every other key shows it,
                        // for example withdrawFail gets the "start a fundraising project" label
                        // and an unlisted key falls to the default label.
                        if (!TextUtils.equals(type, projectInvalid)) {
                            String action;
                            switch (type) {
                                case withdrawSuccess:
                                    action = "管理我的项目";
                                    break;
                                case withdrawFail:
                                    action = "发起筹款项目";
                                    break;
                                case projectInvalid:
                                    action = "管理我的项目";
                                    break;
                                case confirmSuccess:
                                    action = "查看项目";
                                    break;
                                default:
                                    action = "查看我的项目";
                                    break;
                            }

                            mTvAction.setVisibility(View.VISIBLE);
                            mTvAction.setText(action);
                        }
                    }
                }, e -> {
                    // Failures go to ErrorHandler. The overlay is still hidden by doFinally.
                    ErrorHandler.handleError(e, mApp);
                });
    }

    @OnClick(R.id.hint_tv_action)
    public void onClick() {
        // type must not be null here, since a switch on a null String throws NullPointerException.
        // Both withdrawal keys post "withdraw" and open MyProjectActivity; every other key, listed
        // or not, only posts "manage".
        switch (type) {
            case withdrawSuccess:
            case withdrawFail:
                rxBus.post("withdraw");
                MyProjectActivity.start(this);
                break;
            case projectEditSuccess:
            case modifySuccess:
            case confirmSuccess:
            case timelineSuccess:
            case earlyEndSuccess:
            case terminateSuccess:
            default:
                rxBus.post("manage");
                break;
        }
        // The screen closes after every branch.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the key so onCreated can restore it without relying on the intent.
        outState.putString("type", type);
    }
}
