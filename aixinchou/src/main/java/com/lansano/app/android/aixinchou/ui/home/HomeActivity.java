/*
 * Hosts the main screen: a three-page view pager driven by a four-item bottom bar, where the
 * fourth item opens a web page instead of a page. Tab choices go through tabSelectedListener,
 * which gates every tab but home on a login token. selectTab and resetAdapter are the entry points
 * the pages call back into. homeFragment and myFragment track the pages the adapter builds, so
 * back presses and activity results can be forwarded to them. On create it may ask the server
 * about an upgrade and show a dialog after a short countdown.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.Constants;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.AxcWebViewActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.base.BaseLazyFragment;
import com.lansano.app.android.aixinchou.ui.login.LoginActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;
import com.lansano.app.android.aixinchou.util.CountdownUtils;
import com.lansano.app.android.aixinchou.view.ItemTab;
import com.lansano.app.android.aixinchou.view.NoScrollViewPager;
import com.lansano.app.android.aixinchou.view.SendTab;

import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.threeten.bp.LocalDate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeActivity extends BaseActivity {
    static final int PAGE_COUNT = 3;
    /**
     * Indices follow the order of the addItem calls in onCreated. TAB_SEND has no pager page,
     * since PAGE_COUNT is 3.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_MY = 2;
    private static final int TAB_SEND = 3;
    private static final String HOME_FRAGMENT_KEY = "home_fragment";
    private static final String MY_FRAGMENT_KEY = "my_fragment";
    /**
     * Shared across instances and cleared from the Timer thread, hence volatile. It stays true for
     * 2000 ms after a first back press.
     */
    private static volatile Boolean backPressedOnce = false;
    @BindView(R.id.home_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.bottom_navigation_bar)
    PageNavigationView mPageNavigationView;
    private MainPagerAdapter pagerAdapter;
    private int currentTab;
    private HomeFragment homeFragment;
    private MyFragment myFragment;
    /**
     * Tab的点击监听
     */
    private OnTabItemSelectedListener tabSelectedListener = new OnTabItemSelectedListener() {
        @Override
        public void onSelected(int index, int oldIndex) {
            // The "login" handler lives only while the login screen is on top, because onResume
            // unregisters it when this activity comes back. If login emits the event first, the My
            // tab is selected.
            if (index != TAB_HOME && TextUtils.isEmpty(mApp.token)) {
                //非首页时检查是否登录,未登录就跳登录页,登录成功后跳转到"我的"页
                rxBus.register("login", obj -> selectTab(TAB_MY));
                LoginActivity.start(HomeActivity.this);
                // Puts the bar back on home, since the chosen tab's page is not shown.
                navigationController.setSelect(TAB_HOME);
            } else if (index == TAB_SEND) {
                AxcWebViewActivity.start(HomeActivity.this, Constants.getWebUrl("add_forapp.html"));
                // The send item never stays selected; the bar returns to the tab whose page is
                // showing.
                navigationController.setSelect(currentTab);
            } else {
                currentTab = index;
                // false switches pages without the scroll animation.
                mViewPager.setCurrentItem(currentTab, false);
            }

        }

        @Override
        public void onRepeat(int index) {
        }
    };
    private NavigationController navigationController;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);//禁用滑动返回
        // After recreation, FragmentPagerAdapter reuses fragments already held by the
        // FragmentManager and does not call getItem. The references saved in onSaveInstanceState
        // are therefore the only way to get homeFragment and myFragment back.
        if (savedInstanceState != null) {
            //重新获取Fragment
            homeFragment = (HomeFragment) getFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            myFragment = (MyFragment) getFragmentManager().getFragment(savedInstanceState, MY_FRAGMENT_KEY);
        }
        // A limit of 3 keeps every page created, which is why destroyItem runs only when the
        // adapter is replaced.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);//设置预加载
        pagerAdapter = new MainPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        navigationController = mPageNavigationView.custom()
                .addItem(createTab(R.mipmap.tab_home, R.mipmap.tab_home_selected, getString(R.string.home)))
                .addItem(createTab(R.mipmap.tab_msg, R.mipmap.tab_msg_selected, getString(R.string.message)))
                .addItem(createTab(R.mipmap.tab_my, R.mipmap.tab_my_selected, getString(R.string.my)))
                .addItem(createSendTab(R.mipmap.tab_send))
                .build();
        navigationController.addTabItemSelectedListener(tabSelectedListener);
        //检查更新提示
        String dateStr = (String) PreferenceUtils.get(mApp, "upgrade_hint_date", "");
        // The check runs only when the stored hint string differs from LocalDate.now().toString(). Nothing
        // in this class writes that preference.
        if (!TextUtils.equals(dateStr, LocalDate.now().toString()))
            checkUpgrade();
    }

    private BaseTabItem createTab(@DrawableRes int res, @DrawableRes int selectedRes, String title) {
        ItemTab tab = new ItemTab(this);
        tab.setItem(res, selectedRes, title);
        tab.setTextDefaultColor(ContextCompat.getColor(mApp, R.color.clr_text6));
        tab.setTextCheckedColor(ContextCompat.getColor(mApp, R.color.clr_tab));
        return tab;
    }

    private BaseTabItem createSendTab(@DrawableRes int res) {
        SendTab tab = new SendTab(this);
        tab.setIcon(res);
        tab.setTextDefaultColor(ContextCompat.getColor(mApp, R.color.clr_text6));
        tab.setTextCheckedColor(ContextCompat.getColor(mApp, R.color.clr_tab));
        return tab;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存Fragment
        getFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, homeFragment);
        getFragmentManager().putFragment(outState, MY_FRAGMENT_KEY, myFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 3 and 4 are passed on, and only once the My page exists. MyFragment
        // reloads user info for exactly these codes.
        if ((resultCode == 3 || resultCode == 4) && myFragment != null) {
            myFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            boolean webGoBack = false;
            // On the home tab the home page may consume the key itself. The exit logic runs only
            // when it returns false.
            if (currentTab == 0 && homeFragment != null)
                webGoBack = homeFragment.handleBackKey(keyCode, event);
            if (!webGoBack) {
                // Two presses within 2000 ms exit the screen. The first press shows a toast and
                // starts a timer that clears the flag. The second clears every bus subscription
                // and then finishes.
                if (backPressedOnce) {
                    rxBus.unregisterAll();
                    finish();
                } else {
                    backPressedOnce = true;
                    AxcApplication.showToast(String.format(Locale.CHINA, "再按一次退出%s", TextUtils.equals("7", "1") ? "爱心筹" : "慢友帮"));
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);
                }
            }
            // The back key is always consumed here, so super never receives it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重新设置适配器并回到首页
     */
    void resetAdapter() {
        // Null until views are bound in onCreate. Replacing the adapter makes the old one's
        // destroyItem remove each page, and the new one calls getItem again. homeFragment and
        // myFragment then point to fresh instances, and home is selected.
        if (mViewPager != null) {
            pagerAdapter = new MainPagerAdapter(getFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            selectTab(0);
        }
    }

    /**
     * 选择是tab
     *
     * @param tabPosition this tab must between 0~{{@link HomeActivity#PAGE_COUNT}-1}
     */
    void selectTab(int tabPosition) {
        // Updates the bar first, then the page, keeping currentTab in step with both.
        if (mViewPager != null) {
            currentTab = tabPosition;
            navigationController.setSelect(currentTab);
            mViewPager.setCurrentItem(currentTab, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops the "login" handler whenever this screen returns, whether or not login succeeded.
        rxBus.unregister("login");
    }

    private void checkUpgrade() {
        Map<String, String> map = new ArrayMap<>();
        // Falls back to version 0 when the package lookup fails, so the request still goes out.
        int versionCode = 0;
        try {
            versionCode = AppUtils.getVersionCode(mApp);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("version", Integer.toString(versionCode));
        map.put("device_type", "7");
        // The request is bound to DESTROY, so its result is dropped once the activity is
        // destroyed, and so is the countdown subscribed inside it.
        mDataLayer.getApi().checkVersion(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(version -> {
                    // All three fields must match. The countdown's values and errors are ignored,
                    // and the dialog is shown only when the countdown of 5 completes.
                    if (version.mErrorCode == 0 && version.is_new == 1 && version.update_status == 1) {
                        CountdownUtils.countdown(5)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(
                                        integer -> {
                                        },
                                        throwable -> {
                                        },
                                        () -> {
                                            try {
                                                // Showing the dialog commits a fragment transaction,
                                                // which throws IllegalStateException once state has
                                                // been saved. The error is logged instead of
                                                // crashing.
                                                UpgradeDialogFragment.newInstance(version.version_remark).show(getFragmentManager(), "HomeActivity");
                                            } catch (IllegalStateException e) {
                                                AppUtils.log(e.toString());
                                            }
                                        });
                    }
                }, throwable -> AppUtils.log(throwable.toString()));
    }

    private class MainPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for positions not already held by the FragmentManager. Positions 0 and 2
            // also refresh the activity's references to those pages.
            BaseLazyFragment fragment;
            switch (position) {
                case 1:
                    fragment = new MessageFragment();
                    break;
                case 2:
                    myFragment = new MyFragment();
                    fragment = myFragment;
                    break;
                // Position 0, and any other value, builds the home page.
                default:
                    homeFragment = HomeFragment.newInstance();
                    fragment = homeFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Every page stays loaded, so pages are destroyed only when resetAdapter replaces this
            // adapter. They are removed rather than detached, or the new adapter would attach them
            // again instead of building them through getItem.
            getFragmentManager().beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
            // Runs the removal at once, so the old pages are gone before the new adapter adds its
            // own.
            getFragmentManager().executePendingTransactions();
        }
    }
}
