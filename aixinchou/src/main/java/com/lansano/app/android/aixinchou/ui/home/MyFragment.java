/*
 * Shows the My page. On first lazy load, on pull-to-refresh, and on result codes 3 and 4 forwarded
 * by HomeActivity, tryLazyLoad fetches user info with auth parameters and fills the profile,
 * counters and links. Some of the returned fields are cached in preferences and on the application
 * session. Clicks open detail screens, or web pages using the URLs from the last load. The profile
 * click also listens for an "exit" bus event and asks HomeActivity to rebuild its pages.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.User;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.ui.my.BalanceActivity;
import com.lansano.app.android.aixinchou.ui.my.MyHelpedActivity;
import com.lansano.app.android.aixinchou.ui.my.MyProjectActivity;
import com.lansano.app.android.aixinchou.ui.my.MySettingsActivity;
import com.lansano.app.android.aixinchou.ui.my.RecommendActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.lansano.app.android.aixinchou.view.CommonDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_MESSAGE = 1;
    /**
     * TAB_PROJECT is the index the project hint dialog passes to HomeActivity.selectTab.
     */
    public static final int TAB_PROJECT = 3;
    public static final int TAB_MY = 4;

    private HomeActivity homeActivity;
    private String aboutUrl;
    private String helpUrl;
    private String medicalHelpUrl;
    private User.Data.UserInfo userInfo;

    @BindView(R.id.my_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.my_iv_icon)
    ImageView mIvICon;
    @BindView(R.id.my_tv_name)
    TextView mTvName;
    @BindView(R.id.my_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.my_tv_project_message)
    TextView mTvProjectMessage;
    @BindView(R.id.my_tv_project_count)
    TextView mTvProjectCount;
    @BindView(R.id.my_tv_project_money)
    TextView mTvProjectMoney;
    @BindView(R.id.my_tv_help_count)
    TextView mTvHelpCount;
    @BindView(R.id.my_tv_medical_help)
    TextView mTvMedicalHelp;
    @BindView(R.id.my_tv_medical_help_explain)
    TextView mTvMedicalHelpExplain;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires this fragment to be hosted by HomeActivity; any other host throws
        // ClassCastException here.
        homeActivity = (HomeActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        rxBus.unregister("exit");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my;
    }

    @Override
    protected void onLazyLoad() {
        // Registers the refresh listener once, at first load, then fetches the data.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.setRefreshColor(mSwipeRefreshLayout, app);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        ArrayMap<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, app);
        // The request is dropped on DESTROY. The spinner appears on subscribe and is hidden in
        // doFinally, which runs on success, on error and on disposal alike.
        dataLayer.getApi().getUserInfo(params)
                .retryWhen(AppUtils.retryWithAuth(getActivity(), params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showRefreshing(mSwipeRefreshLayout))
                .doFinally(AppUtils.hideRefreshing(mSwipeRefreshLayout))
                .subscribe((Consumer<User>) user -> {
                    // A non-zero error code shows the server error and leaves the views and cached
                    // fields as they were.
                    if (0 == user.mErrorCode) {
                        User.Data data = user.mData;
                        userInfo = data.mUser;
                        // Writes the face preference only when it differs from the stored one.
                        if (!TextUtils.equals((String) PreferenceUtils.get(app, "face", ""), userInfo.mFace)) {
                            PreferenceUtils.put(app, "face", userInfo.mFace);
                        }
                        AppUtils.loadImage(app, userInfo.mFace, mIvICon);
                        String username;
                        // Names longer than 7 characters become their first 6 plus an ellipsis, so
                        // "abcdefgh" shows as "abcdef...". A 7-character name shows whole.
                        if (userInfo.mUsername.length() > 7) {
                            username = userInfo.mUsername.substring(0, 6) + "...";
                        } else {
                            username = userInfo.mUsername;
                        }
                        String phone;
                        if (TextUtils.isEmpty(userInfo.mPhone)) {
                            phone = "";
                        } else {
                            // 隐藏手机号第4到第7位
                            phone = "(" + userInfo.mPhone.substring(0, 3) + "****" + userInfo.mPhone.substring(7) + ")";
                        }
                        mTvName.setText(username);
                        mTvPhone.setText(phone);

                        // memberId takes the displayed, possibly shortened name, and only when it
                        // is empty, so an existing session value is kept.
                        if (TextUtils.isEmpty(app.memberId)) {
                            app.memberId = username;
                            PreferenceUtils.put(app, "username", username);
                        }
                        // The stored phone is the masked, bracketed form, so the comparison is
                        // made against that form. An empty phone is stored as an empty string.
                        if (!TextUtils.equals(phone, (String) PreferenceUtils.get(app, "phone", ""))) {
                            app.phone = phone;
                            PreferenceUtils.put(app, "phone", phone);
                        }

                        // A count above zero makes the new-message marker visible.
                        if (userInfo.mNewMsg > 0) {
                            mTvProjectMessage.setVisibility(View.VISIBLE);
                        }
                        mTvProjectCount.setText(String.valueOf(userInfo.mCountProject));
                        mTvProjectMoney.setText(userInfo.mMoney);
                        mTvHelpCount.setText(userInfo.mCountHelp);
                        aboutUrl = data.mAboutUrl;
                        helpUrl = data.mHelpUrl;
                        // mHjyl supplies the medical help link, title and explanation text.
                        User.Data.Info hjyl = user.mData.mHjyl;
                        medicalHelpUrl = hjyl.mUrl;
                        mTvMedicalHelp.setText(hjyl.mTitle);
                        mTvMedicalHelpExplain.setText(hjyl.mContent);
                        // The flag is set before the dialog shows, so the prompt appears at most
                        // once for the stored preferences, whichever button is pressed.
                        if (userInfo.mCountProject == 0 && !(boolean) PreferenceUtils.get(app, "is_hint_send_project", false)) {
                            PreferenceUtils.put(app, "is_hint_send_project", true);
                            new CommonDialog.Builder(getActivity())
                                    .setMessage("是否现在发起项目？")
                                    .setPositiveListener((dialog, which) -> {
                                        homeActivity.selectTab(TAB_PROJECT);
                                        dialog.dismiss();
                                    })
                                    .setNegativeListener((dialog, which) -> dialog.dismiss())
                                    .create()
                                    .show();
                        }
                        // Writes third_party only when it has changed.
                        if (!TextUtils.equals((String) PreferenceUtils.get(app, "third_party", ""), userInfo.mThirdParty)) {
                            PreferenceUtils.put(app, "third_party", userInfo.mThirdParty);
                        }
                    } else {
                        AppUtils.showServerError(user);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    ErrorHandler.handleError(throwable, app);
                });
    }

// @formatter:off
    @OnClick({
            R.id.my_container,
            R.id.my_tv_project,
            R.id.my_tv_helped,
            R.id.my_tv_balance,
            R.id.my_tv_medical_help,
            R.id.my_tv_recommend,
            R.id.my_tv_help_center,
            R.id.my_tv_service
    })
    public void onClick(View view) {
        // The profile and recommend entries do nothing until a load has set userInfo. The web
        // entries open whatever URL the last load stored, which is null before any load.
        switch (view.getId()) {
            case R.id.my_container:
                if (null != userInfo) {
                    // Removed when the exit event arrives or on the next onResume, so a single
                    // exit event calls resetAdapter once.
                    rxBus.register("exit", obj -> {
                        if (null != homeActivity) {
                            rxBus.unregister("exit");
                            homeActivity.resetAdapter();
                        }
                    });
                    // hasPassword is passed as true only when mHasPassword is 1.
                    MySettingsActivity.start(getActivity(), userInfo.mFace,
                            userInfo.mUsername, userInfo.mPhone,
                            userInfo.mHasPassword == 1,
                            aboutUrl);
                }
                break;

            case R.id.my_tv_project:
                MyProjectActivity.start(getActivity());
                break;

            case R.id.my_tv_helped:
                MyHelpedActivity.start(getActivity());
                break;

            case R.id.my_tv_balance:
                BalanceActivity.start(getActivity());
                break;

            case R.id.my_tv_medical_help:
                openWebPage(medicalHelpUrl);
                break;

            case R.id.my_tv_recommend:
                if (null != userInfo) {
                    RecommendActivity.start(getActivity());
                }
                break;

            case R.id.my_tv_help_center:
                openWebPage(helpUrl);
                break;

            case R.id.my_tv_service:
                openWebPage("https://static.meiqia.com/dist/standalone.html?eid=MEIQIA_EID");
                break;
        }
    }
// @formatter:on

    private void openWebPage(String url) {
        // Every web entry on this page opens through AxcWebViewActivity.
        AxcWebViewActivity.start(getActivity(), url);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same request as the first load.
        tryLazyLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 3 and 4 trigger a reload, matching what HomeActivity forwards.
        if (resultCode == 3 || resultCode == 4) {
            tryLazyLoad();
        }
    }
}
