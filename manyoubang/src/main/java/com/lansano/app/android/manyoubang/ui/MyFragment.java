/*
 * Shows the signed-in user's profile page inside HomeActivity and routes its entries to other
 * screens. Views are bound lazily: the first onUserVisible call, while app is still null, takes
 * the application instance, binds the views, posts a user-info request and marks the settings
 * entry when a newer version code is stored. After that, each visible call posts a message-hint
 * request if the user is logged in. Click handlers start activities, several passing user or app
 * ids as extras. onActivityResult writes edited profile fields or the chosen disease back into
 * user, disease and the views, and onDestroy cancels requests queued under TAG.
 */
package com.lansano.app.android.manyoubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.find.AskDocActivity;
import com.lansano.app.android.manyoubang.ui.my.CollectActivity;
import com.lansano.app.android.manyoubang.ui.my.FollowOrFansActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.MyDataActivity;
import com.lansano.app.android.manyoubang.ui.my.MyInviteFriendActivity;
import com.lansano.app.android.manyoubang.ui.my.MyQRCodeActivity;
import com.lansano.app.android.manyoubang.ui.my.MyRedPacketActivity;
import com.lansano.app.android.manyoubang.ui.my.MyRoomActivity;
import com.lansano.app.android.manyoubang.ui.my.MySelectDiseaseActivity;
import com.lansano.app.android.manyoubang.ui.my.MyTopicActivity;
import com.lansano.app.android.manyoubang.ui.my.SettingsActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PackageUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * onAttach registers this instance with the hosting HomeActivity as its TabListener, which is how
 * onRefresh gets called.
 */
public class MyFragment extends UserVisibleHintFragment implements HomeActivity.TabListener{
    /**
     * Tag for every request this fragment queues, shared by loadUserInfo, loadMessageHint and the
     * cancelAll call in onDestroy.
     */
    private static final String TAG = LogUtils.makeLogTag(MyFragment.class);

    @Bind(R.id.my_sv)
    ScrollView mScrollView;

    @Bind(R.id.my_iv_icon)
    ImageView ivIcon;
    @Bind(R.id.my_tv_name)
    TextView tvName;
    @Bind(R.id.my_tv_role_name)
    TextView tvRoleName;
    @Bind(R.id.my_tv_city)
    TextView tvCity;
    @Bind(R.id.my_rtv_disease)
    RoundTextView tvDisease;

    @Bind(R.id.my_tv_topic_count)
    TextView tvTopicCount;
    @Bind(R.id.my_tv_follow)
    TextView tvFollow;
    @Bind(R.id.my_tv_fans)
    TextView tvFans;
    @Bind(R.id.my_tv_fans_count)
    TextView tvFansCount;

    @Bind(R.id.my_pb)
    ContentLoadingProgressBar pbContent;
    @Bind(R.id.my_tv_setting)
    TextView tvSettings;
    @Bind(R.id.my_tv_disease_name)
    TextView tvDiseaseName;

    /**
     * Set on the first onUserVisible call. A null value there is what triggers view binding and
     * the first profile load, and onDestroy skips cancelling while it is still null.
     */
    MYBApplication app;
    /**
     * Set by onAttach only when the host is a HomeActivity; onFansClick calls hideMyBadge on it.
     */
    private HomeActivity homeActivity;

    /**
     * Null until assigned. onClick and onQRCodeClick return early while it is null, onInviteClick
     * sends an empty invite code, and result code 37 writes into it.
     */
    User user;

    /**
     * Disease name from the last result with code 6, sent back to MySelectDiseaseActivity as the
     * current choice.
     */
    String disease;

    /**
     * Binding is deferred to onUserVisible, so the bound fields are still null after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.my_list, container, false);
    }

    @Override
    protected void onUserVisible() {
        // Runs once: after app is set, later calls skip binding, the profile request and the
        // version check. If getView() is null on that first call, app is still set, so binding is
        // not tried again on a later call.
        if (app == null) {
            app = MYBApplication.getInstance();
            View view = getView();
            if (view != null) {
                ButterKnife.bind(this, view );
                loadUserInfo();

                // Mark the settings entry when a newer version code is stored
                try {
                    int currentVersionCode = PackageUtils.getVersionCode(getActivity());
                    // The stored value defaults to 1 and is cast to int, so it has to be an
                    // Integer. Example: installed version 5 and stored 6 shows the dot, while
                    // stored 5 or the default 1 clears it.
                    Object objVersionCode = PrefsUtils.get(app, "version_code", 1);
                    int newVersionCode = (int) objVersionCode;
                    if (newVersionCode > currentVersionCode) {
                        tvSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.msg_hint_dot_bg, 0);
                    } else {
                        tvSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unlike the one-time profile load, the hint request goes out on every visible call while
        // getIsLogin returns "1".
        if (TextUtils.equals("1", app.getIsLogin())) {
            loadMessageHint();
        }
    }

    private void loadMessageHint() {
        // The URL and the parameter keys are all built from string resources; only the value
        // "home" is fixed here.
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss46) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp39), "home");
        PostRequest mPostRequest = new PostRequest(url, params, new MessageHintListener(this),
                new MessageHintErrorListener(this));
        // Requests are queued under TAG so that cancelAll(TAG) in onDestroy() drops any still
        // pending.
        app.addToRequestQueue(mPostRequest, TAG);

    }

    /**
     * Left empty, so queued requests keep running when the tab is hidden; only onDestroy cancels
     * them.
     */
    @Override
    protected void onUserInvisible() {

    }

    @OnClick(R.id.my_tv_setting)
    public void onSettingClick() {
        startActivity2(SettingsActivity.class);
    }

    /**
     * Reads user fields, so the click does nothing until user is set.
     */
    @OnClick(R.id.my_rl)
    public void onClick() {
        if (user == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), HomepageActivity.class);
        intent.putExtra("user_id", user.userid);
        intent.putExtra("user_name", user.username);
        // Request code 8 is shared with onDataClick; onActivityResult switches on the result code,
        // not on this number.
        startActivityForResult(intent, 8);
    }

    @OnClick(R.id.my_ll_follow)
    public void onFollowClick() {
        Intent intent = new Intent(getActivity(), FollowOrFansActivity.class);
        // FollowOrFansActivity is shared by three handlers, told apart by this type extra: "1"
        // here, "2" in onFansClick, "3" in onContactsClick.
        intent.putExtra("type", "1");
        intent.putExtra("user_id", app.getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.my_ll_fans)
    public void onFansClick() {
        // Any text in the fans count is cleared when the list is opened, and the host is asked to
        // hide its badge; an empty count skips both, so this happens at most once per count shown.
        if (!TextUtils.isEmpty(tvFansCount.getText())) {
            tvFansCount.setText("");
            homeActivity.hideMyBadge();
        }
        Intent intent = new Intent(getActivity(), FollowOrFansActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("user_id", app.getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.my_ll_topic)
    public void onTopictClick() {
        startActivity2(MyTopicActivity.class);
    }

    @OnClick(R.id.my_tv_disease)
    public void onDiseaseClick() {
        Intent intent = new Intent(getActivity(), MySelectDiseaseActivity.class);
        intent.putExtra("disease", disease);
        // Started with request code 5, but the chosen disease is read back under result code 6 in
        // onActivityResult.
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.my_tv_collect)
    public void onCollectClick() {
        startActivity2(CollectActivity.class);
    }

    @OnClick(R.id.my_tv_contacts)
    public void onContactsClick() {
        Intent intent = new Intent(getActivity(), FollowOrFansActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("user_id", app.getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.my_tv_group)
    public void onGroupClick() {
        startActivity2(MyRoomActivity.class);
    }

    @OnClick(R.id.my_tv_qr_code)
    public void onQRCodeClick() {
        if (user == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyQRCodeActivity.class);
        intent.putExtra("user_id", user.userid);
        intent.putExtra("user_name", user.username);
        intent.putExtra("user_face", user.face);
        intent.putExtra("myb_age", user.mybage);
        intent.putExtra("city", user.city_name);
        startActivity(intent);
    }

    @OnClick(R.id.my_tv_doctor)
    public void onDoctorClick() {
        startActivity(new Intent(getActivity(), AskDocActivity.class));
    }

    @OnClick(R.id.my_tv_red_packet)
    public void onRedPacketClick() {
        startActivity(new Intent(getActivity(), MyRedPacketActivity.class));
    }

    @OnClick(R.id.my_tv_data)
    public void onDataClick() {
        startActivityForResult(new Intent(getActivity(), MyDataActivity.class), 8);
    }

    @OnClick(R.id.my_tv_invite)
    public void onInviteClick() {
        Intent intent =new Intent (getActivity(),  MyInviteFriendActivity.class);
        // Falls back to an empty invite code when user is still null, instead of returning as
        // onClick and onQRCodeClick do.
        intent.putExtra("invite_code",user == null ? "" : user.yaoqingma);
        startActivity(intent);
    }

    /**
     * Starts an activity with no extras; used by the settings, topic, collect and group handlers.
     */
    private void startActivity2(Class activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    /**
     * Posts the profile request with the access key and user id; responses go to UserInfoListener
     * and UserInfoErrorListener, each built with this fragment. Called once from onUserVisible and
     * again on each onRefresh.
     */
    private void loadUserInfo() {
        String url = ApiConfig.ApiConfig + getString(R.string.murl) + getString(R.string.ss111) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        PostRequest mPostRequest = new PostRequest(url, params, new UserInfoListener(this),
                new UserInfoErrorListener(this));
        app.addToRequestQueue(mPostRequest, TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any started activity returning 37 or 6 lands
        // here; every other code, including a cancel, does nothing.
        switch (resultCode) {
            case 37://更新个人资料
                // One NullPointerException catch covers the whole branch: a null data, user or
                // city stops the update at that step, leaving the fields already written changed.
                try {
                    user.username = data.getStringExtra("name");
                    tvName.setText(user.username);

                    user.age = data.getStringExtra("age");
                    String city = data.getStringExtra("city");
                    // Example: "X Y" gives province X and city Y, while "X" alone fills both with
                    // X. "X " splits to one element, so array[1] throws and is caught, leaving
                    // province X and city at its old value.
                    if (city.contains(" ")) {
                        try {
                            String[] array = city.split(" ");
                            user.province = array[0];
                            user.city = array[1];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    } else {
                        user.province = city;
                        user.city = city;
                    }
                    // Age "0" shows the city alone; any other age is formatted through ISTR17 with
                    // age and city.
                    tvCity.setText(TextUtils.equals("0", user.age) ? user.city : getString(R.string.ISTR17, user.age, user.city));

                    String sex = data.getStringExtra("sex");
                    // Only these two values change sex to "1" or "2"; anything else keeps the
                    // previous code. The icon below follows the resulting code and stays unchanged
                    // for codes other than "1" and "2".
                    if (TextUtils.equals("男", sex)) {
                        user.sex = "1";
                    } else if (TextUtils.equals("女", sex)) {
                        user.sex = "2";
                    }
                    if (TextUtils.equals("1", user.sex)) {
                        tvRoleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_male, 0);
                    } else if (TextUtils.equals("2", user.sex)) {
                        tvRoleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_female, 0);
                    }
                    user.face = data.getStringExtra("face");
                    // The face extra is a path appended to IMAGE_URL; a failed load shows
                    // dl_img_error.
                    Picasso.with(app).load(ApiConfig.IMAGE_URL + user.face)
                            .error(R.drawable.dl_img_error)
                            .into(ivIcon);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 6://选择所患疾病
                try {
                    // A null data throws here and is caught, leaving disease and the label
                    // unchanged.
                    disease = data.getStringExtra("disease");
                    tvDiseaseName.setText(disease);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a HomeActivity fails the cast; the exception is printed,
            // homeActivity stays null and no tab listener is registered.
            homeActivity = (HomeActivity) activity;
            homeActivity.setTabListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // pbContent is bound during the first onUserVisible call; the bar is shown before the
        // profile reload is queued.
        pbContent.setVisibility(View.VISIBLE);
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // app is null only if onUserVisible never ran, and then nothing was queued under TAG to
        // cancel.
        if (app != null) {
            app.cancelAll(TAG);
        }
    }
}
