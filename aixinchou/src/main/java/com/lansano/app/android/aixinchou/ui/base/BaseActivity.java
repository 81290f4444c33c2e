/*
 * Base for the app's activities. The constructor injects shared services and, if the application's
 * session is empty, reloads it from preferences before any lifecycle call runs. onCreate then
 * inflates the subclass layout, binds its views and hands off to onCreated. Swipe-back and
 * analytics hooks are attached across the lifecycle, and subclasses supply only getLayoutId and
 * onCreated.
 */
package com.lansano.app.android.aixinchou.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.statusbar.tint.StatusBarTint;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.di.component.ActivityComponent;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.service.ApiProvider;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import javax.inject.Inject;

/**
 * activity基类.
 */

public abstract class BaseActivity extends RxAppCompatActivity {

    static {
        // Runs once, when the class loads, before any subclass inflates vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Inject
    protected RxBus rxBus;

    @Inject
    protected ApiProvider mDataLayer;
    @Inject
    protected AxcApplication mApp;

    private Unbinder unbinder;


    public BaseActivity() {
        // Injection runs in the constructor, so ActivityComponentHolder must already hold a
        // component, as AxcApplication.onCreate sets up. mApp is read on the next line and would
        // be null without it.
        ActivityComponent.ActivityComponentHolder.getComponent().inject(this);

        // 全局数据为空时从本地存储恢复
        if (mApp.memberId == null) {
            // Only a null memberId triggers the reload. Afterwards each field is at least an empty
            // string, so later activities skip this block even when nothing was stored.
            mApp.token = (String) PreferenceUtils.get(mApp, "member_id", "");
            mApp.memberId = (String) PreferenceUtils.get(mApp, "username", "");
            mApp.phone = (String) PreferenceUtils.get(mApp, "phone", "");
            mApp.avatar = (String) PreferenceUtils.get(mApp, "expire", "");
            mApp.nickname = (String) PreferenceUtils.get(mApp, "digest", "");
            mApp.address = (String) PreferenceUtils.get(mApp, "nonceStr", "");
            mApp.email = (String) PreferenceUtils.get(mApp, "clientId", "");
        }

    }

    protected abstract void onCreated(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        // The layout must be set before ButterKnife.bind. Binding comes before onCreated so
        // subclasses can use their bound views there.
        setContentView(getLayoutId());
        // Tints the status bar white only on API level 20 and above.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarTint.setColor(this, Color.WHITE, true);
        }
        unbinder = ButterKnife.bind(this);
        onCreated(savedInstanceState);

        // 配置滑动返回
        SwipeBackHelper.getCurrentPage(BaseActivity.this)
                .setSwipeEdgePercent(0.2f)
                .setSwipeRelateEnable(true)
                .setDisallowInterceptTouchEvent(false);

    }

    public void onBackClick(View view) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        unbinder.unbind();

        SwipeBackHelper.onDestroy(this);
    }
}
