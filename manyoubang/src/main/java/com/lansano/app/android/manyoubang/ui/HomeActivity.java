package com.lansano.app.android.manyoubang.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.helper.HelperFragment;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PackageUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.lansano.app.android.manyoubang.view.BadgeView;
import com.lansano.app.android.manyoubang.view.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity implements MsgFragment.UnreadCountListener {

    private static final String TAG = LogUtils.makeLogTag(HomeActivity.class);

    /**
     * These indices must match the order of tabIcons and both switches in TabAdapter.
     */
    private static final int TAB_DYNAMIC = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_HELPER = 2;
    private static final int TAB_FIND = 3;
    private static final int TAB_MY = 4;

    IndicatorViewPager pagerIndicator;

    int currentPosition;
    int lastPosition;

    boolean isFirstPause = true;//是否第一次暂停

    PageListener pageListener;
    OnFilterResetListener filterResetListener;
    FilterHost filterHost;
    OnHomeActionListener homeActionListener;
    TabListener tabListener;

    //apk version code
    int versionCode;

    BadgeView dynamicBadge;
    BadgeView msgBadge;
    BadgeView myBadge;//个人中心显示小红点

    boolean showGuide;
    int openCount;
    int commentCount;
    String openTime;
    boolean isClosePraiseHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_home);

        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.home_vp);
        // A limit of 4 with five tabs keeps every tab fragment alive while switching.
        viewPager.setOffscreenPageLimit(4);
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.home_indicator);

        pagerIndicator = new IndicatorViewPager(indicatorView, viewPager);

        pagerIndicator.setAdapter(new TabAdapter(getSupportFragmentManager()));

        // The saved tab index is applied before TabSelectListener is attached, and lastPosition
        // starts equal to it.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("curt_position");
            pagerIndicator.setCurrentItem(currentPosition, false);
            lastPosition = currentPosition;
        }
        indicatorView.setOnItemSelectListener(new TabSelectListener(this));

        init();
    }

    @Override
    protected void init() {
        try {
            versionCode = PackageUtils.getVersionCode(mApplication);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        fetchUserInfo();

        // The praise-hint counters are read once here. onResume only reads the fields.
        openCount = (int) PrefsUtils.get(mApplication, "open_count", 0);
        commentCount = (int) PrefsUtils.get(mApplication, "comment_count", 0);
        openTime = (String) PrefsUtils.get(mApplication, "open_time", DateUtils.getCurrentTime());
        isClosePraiseHint = (boolean) PrefsUtils.get(mApplication, "is_close_praise_hint", false);

        //如果第一次启动应用，则显示导航页
        try {
            // The guide opens on every launch until "show_guide_key" holds 1. A value stored as a
            // non-Integer makes the cast throw, and the catch then skips the guide.
            int showGuideKey = (int) PrefsUtils.get(mApplication, "show_guide_key", 0);
            if (showGuideKey != 1) {
                Intent intent = new Intent(this, MybGuideActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals("1", mApplication.getIsLogin())) {
            loadBanner();
        }

        // Needs at least 11 opens and 6 comments, the hint not disabled, and openTime not expired
        // by DateUtils.isExpired with 3. Each resume that meets these conditions starts a new
        // timer.
        if (!isClosePraiseHint && openCount > 10 && commentCount > 5) {
            if (!DateUtils.isExpired(openTime, 3)) {
                //定时器：总时长5分钟，间隔1秒
                new PraiseHintTimer(this, 5 * 60 * 1000, 1000).start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flips to false on the first pause and never goes back to true.
        if (isFirstPause) {
            isFirstPause = false;
        }
    }

    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private int[] tabIcons = {
                R.drawable.tab_dynamic_btn,
                R.drawable.tab_message_sel,
                R.drawable.tab_helper_sel,
                R.drawable.tab_find_sel,
                R.drawable.tab_my_sel
        };
        private String[] tabNames = {"动态", "消息", "助手", "发现", "我的"};
        private LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabIcons.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The inflated view is reused, but the badges below are created again on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.common_tab_item, container, false);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.tab_item_iv);
            imageView.setImageResource(tabIcons[position]);
            ((TextView) convertView.findViewById(R.id.tab_item_tv)).setText(tabNames[position]);

            // TAB_HELPER and TAB_FIND get no badge.
            switch (position) {
                case TAB_DYNAMIC:
                    dynamicBadge = new BadgeView(HomeActivity.this, imageView);
                    styleNumberBadge(dynamicBadge);
                    break;
                case TAB_MESSAGE:
                    msgBadge = new BadgeView(HomeActivity.this, imageView);
                    styleNumberBadge(msgBadge);
                    break;
                case TAB_MY:
                    myBadge = new BadgeView(HomeActivity.this, imageView);
                    styleDotBadge(myBadge);
                    break;
            }
            return convertView;
        }

        /**
         * Red dot with no text, hidden until something shows it.
         */
        private void styleDotBadge(BadgeView badgeView) {
            int dotWH = DensityUtils.dip2px(getApplicationContext(), 8);

            badgeView.setBadgeMargin(
                    DensityUtils.dip2px(getApplicationContext(),20),
                    DensityUtils.dip2px(getApplicationContext(),10));
            badgeView.setWidth(dotWH);
            badgeView.setHeight(dotWH);
            badgeView.setBackgroundResource(R.drawable.msg_hint_dot_bg);
            badgeView.hide();
        }

        /**
         * Number badge for counts, hidden until a count is set.
         */
        private void styleNumberBadge(BadgeView badgeView) {
            badgeView.setTextSize(10);//设置数字提示字号
            badgeView.setGravity(Gravity.CENTER);
            badgeView.setBadgeMargin(
                    DensityUtils.dip2px(getApplicationContext(), 10),
                    DensityUtils.dip2px(getApplicationContext(), 6));

            badgeView.setBadgePosition(2);//设置位置
            badgeView.setBackgroundResource(R.drawable.msg_hint_number_bg);
            badgeView.hide();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call creates a new fragment. Any position outside 0–4 falls back to
            // DynamicFragment.
            UserVisibleHintFragment fragment;
            switch (position) {
                case TAB_DYNAMIC:
                    DynamicFragment dynamicFragment = new DynamicFragment();
                    fragment = dynamicFragment;
                    break;

                case TAB_MESSAGE:
                    MsgFragment msgFragment = new MsgFragment();
                    fragment = msgFragment;
                    break;

                case TAB_HELPER:
                    HelperFragment helperFragment = new HelperFragment();
                    fragment = helperFragment;
                    break;

                case TAB_FIND:
                    FindFragment findFragment = new FindFragment();
                    fragment = findFragment;
                    break;

                case TAB_MY:
                    MyFragment myFragment = new MyFragment();
                    fragment = myFragment;
                    break;

                default:
                    DynamicFragment f = new DynamicFragment();
                    fragment = f;
            }
            return fragment;
        }
    }

    final boolean isMessageOrFindTab() {
        // 1 and 3 are TAB_MESSAGE and TAB_FIND.
        return currentPosition == 1 || currentPosition == 3;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curt_position", currentPosition);
    }

    final void loadBanner() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss46)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp39), "all");

        PostRequest request = new PostRequest(url, params,
                new HomeDataListener(this),
                null);

        mApplication.addToRequestQueue(request, TAG);
    }

    private void fetchUserInfo() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss154)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp47), "3");

        PostRequest request = new PostRequest(url, params,
                new UserInfoListener(this),
                null);

        mApplication.addToRequestQueue(request, TAG);
    }

    final void showUpgradeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("喜欢慢友帮这次升级吗？")
                .setPositiveButton("还不错", new UpgradeConfirmListener(this))
                .setNegativeButton("不太喜欢", new UpgradeCancelListener(this))
                .create();
        // The dialog cannot be dismissed without pressing one of its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    final void showRecognitionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("你的认可是慢友帮一直前行的动力。再给慢友帮一个爱的鼓励吧~")
                .setPositiveButton("没问题", new EncourageConfirmListener(this))
                .setNegativeButton("以后再说吧", new EncourageCancelListener(this))
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Clears both the in-memory values and the stored keys. The next init reads the defaults back:
     * 0, 0 and now.
     */
    final void resetOpenStats() {
        openCount = 0;
        commentCount = 0;
        openTime = DateUtils.getCurrentTime();
        PrefsUtils.remove(mApplication, "open_count");
        PrefsUtils.remove(mApplication, "comment_count");
        PrefsUtils.remove(mApplication, "open_time");
    }

    final void showFeedbackDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("慢友帮为慢友而生，一切的改变由你做主。给慢友帮提点意见吧。")
                .setPositiveButton("好吧", new ConfirmClickListener(HomeActivity.this))
                .setNegativeButton("再说吧", new FeedbackCancelListener(this))
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Stores the close flag so that init keeps the hint off on later launches.
     */
    final void disablePraiseHint() {
        isClosePraiseHint = true;
        PrefsUtils.remove(mApplication, "open_count");
        PrefsUtils.remove(mApplication, "comment_count");
        PrefsUtils.remove(mApplication, "open_time");
        PrefsUtils.put(mApplication, "is_close_praise_hint", true);
    }

    @Override
    public void onUnreadCountChanged(int unread) {
        // msgBadge must exist and its tag must hold an Integer total, or this cast throws. The
        // badge shows the total minus unread, and hides it when the result is zero or below.
        // Examples: 8 − 3 shows "5", and 120 − 10 shows "99+".
        int totalUnread = (int) msgBadge.getTag();
        int narrowCount = totalUnread - unread;
        if (narrowCount > 0) {
            String count = narrowCount > 99 ? "99+" : Integer.toString(narrowCount);
            msgBadge.setText(count);
            if (!msgBadge.isShown()) {
                msgBadge.show();
            }
        } else {
            if (msgBadge.isShown()) msgBadge.hide();
        }
    }

    public void hideMyBadge() {
        // myBadge is null until the "my" tab view has been created.
        if (myBadge.isShown()) {
            myBadge.hide();
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** The feed list with filters (DynamicListFragment); this home has no filter drawer that resets it. */
    public void setOnFilterResetListener(OnFilterResetListener filterResetListener) {
        this.filterResetListener = filterResetListener;
    }

    /** The filter drawer (DynamicFilterFragment); this home has no drawer to host it. */
    public void setFilterHost(FilterHost filterHost) {
        this.filterHost = filterHost;
    }

    /** The labels page (CustomFragment); this home has no tab or page that shows it. */
    public void setOnHomeActionListener(OnHomeActionListener homeActionListener) {
        this.homeActionListener = homeActionListener;
    }

    /** Closes the labels page: the fragment that registered is taken off this screen. */
    public void closeCustomPage() {
        if (homeActionListener instanceof Fragment) {
            getSupportFragmentManager().beginTransaction().remove((Fragment) homeActionListener).commit();
        }
    }

    public void setTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's banner and user-info requests, which are tagged with TAG.
        mApplication.cancelAll(TAG);
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing the home screen.
        moveTaskToBack(true);
    }

    public interface TabListener {
        void onRefresh();
    }

    public interface PageListener {
        void onPageChanged();
    }

    public interface OnFilterResetListener {
        void resetFilter();
    }

    public interface FilterHost {
        void resetFilter();
    }

    public interface OnHomeActionListener {
        void onDiscardChanges();
    }
}
