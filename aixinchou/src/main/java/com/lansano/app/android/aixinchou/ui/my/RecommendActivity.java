/*
 * Loads invite information once when the screen is created and fills the header image, title and
 * text from it. The request carries auth params, shows a progress overlay while it runs, and only
 * a successful response stores the rule and share objects. Those stored objects feed the rules and
 * invite dialogs, while a third button opens the rewards screen without any loaded data.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.InviteInfo;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.home.InviteDialogFragment;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.util.Map;

/**
 * 推荐赚钱
 */

public class RecommendActivity extends BaseActivity {
    /**
     * TAG is the class's simple name.
     */
    private static final String TAG = RecommendActivity.class.getSimpleName();
    @BindView(R.id.my_recommend_sv)
    ScrollView mScrollView;
    @BindView(R.id.my_recommend_iv_head)
    ImageView mIvHead;
    @BindView(R.id.my_recommend_tv_title)
    TextView mTvTitle;
    @BindView(R.id.my_recommend_tv_content)
    TextView mTvContent;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * Written only in the success branch of loadInviteInfo and read only by onClick, together with
     * inviteShare.
     */
    private InviteInfo.Data.InviteRule inviteRule;
    private InviteInfo.Data.InviteShare inviteShare;

    /**
     * Unlike ReceiveAwardActivity.start, nothing is cast to Activity and no result is requested.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_recommend;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // All screen content comes from this request. Nothing else is set up here.
        loadInviteInfo();
    }

    /**
     * Only a response with mErrorCode 0 makes the scroll view visible and fills inviteRule and
     * inviteShare.
     */
    private void loadInviteInfo() {
        Map<String, String> map = new ArrayMap<>();
        // The filled map is handed both to getInviteIndex and to retryWithAuth.
        AppUtils.fillAuthParams(map, mApp);

        // The call runs on an io thread and is handled on the main thread, and
        // bindUntilEvent(DESTROY) ends it when the activity is destroyed, so no view is touched
        // afterwards.
        mDataLayer.getApi().getInviteIndex(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<InviteInfo>) info -> {
                    if (info.mErrorCode == 0) {
                        // Visibility is set only here, so after a server error or a failed request
                        // the scroll view keeps what the layout declares.
                        mScrollView.setVisibility(View.VISIBLE);
                        // Loading with the application context ties the request to the app's
                        // lifecycle rather than this activity's. The window background color shows
                        // while loading and on failure.
                        Glide.with(mApp).load(info.mData.mHeadPic)
                                .placeholder(R.color.bg_window)
                                .error(R.color.bg_window)
                                .into(mIvHead);
                        // mInviteRemark must be non-null in a successful response, since its
                        // fields are read unchecked.
                        mTvTitle.setText(info.mData.mInviteRemark.mTitle);
                        mTvContent.setText(info.mData.mInviteRemark.mContent);

                        inviteRule = info.mData.mInviteRule;
                        inviteShare = info.mData.mInviteShare;
                    } else {
                        // A nonzero code leaves inviteRule and inviteShare as they were.
                        AppUtils.showServerError(info);
                    }
                }, (Consumer<Throwable>) error -> {
                    // Pipeline errors go to ErrorHandler with the application context, and the
                    // stored fields stay unchanged.
                    ErrorHandler.handleError(error, mApp);
                });
    }

    /**
     * inviteShare and inviteRule stay null until the load succeeds. The invite and rules buttons
     * pass whatever they hold at tap time.
     */
    @OnClick({R.id.my_recommend_tv_receive, R.id.my_recommend_rtv_invite, R.id.my_recommend_tv_reward_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_recommend_tv_receive:
                // This screen opens whether or not the load succeeded, since it takes nothing from
                // it.
                ViewRewardsActivity.launch(this);
                break;
            case R.id.my_recommend_rtv_invite:
                // Both dialogs are shown under the same TAG.
                InviteDialogFragment.newInstance(inviteShare).show(getFragmentManager(), TAG);
                break;
            case R.id.my_recommend_tv_reward_rules:
                RewardRulesDialogFragment.newInstance(inviteRule).show(getFragmentManager(), TAG);
                break;
            default:
                break;
        }
    }
}
