/*
 * Base for the dialog fragments. Its constructor injects the bus, API layer and application from
 * the shared activity component. onCreateView inflates the subclass layout, and onViewCreated
 * binds views with ButterKnife and then hands control to onCreated. onResume and onPause report
 * page start and end to Umeng analytics, and onDetach releases the bindings. The bottom, radius
 * and window subclasses change only how the Dialog window is built.
 */
package com.lansano.app.android.aixinchou.ui.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.di.component.ActivityComponent;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.service.ApiProvider;

import javax.inject.Inject;

/**
 * 对话框基类.
 * <p>
 * 1、都在onViewCreated事件处理
 */

public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootView;
    private Unbinder unbinder;

    @Inject
    protected RxBus rxBus;
    @Inject
    protected ApiProvider dataLayer;
    @Inject
    protected AxcApplication app;

    /**
     * Because injection runs in the constructor, the component from ActivityComponentHolder must
     * exist whenever a dialog is instantiated, including when the system recreates the fragment.
     */
    public BaseDialogFragment() {
        ActivityComponent.ActivityComponentHolder.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves DialogFragment to place the view inside the
        // dialog.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before onCreated, so subclasses can use their bound views there.
        unbinder = ButterKnife.bind(this, view);

        onCreated(savedInstanceState);
    }

    /**
     * Runs after views are bound each time the view is created; subclass setup belongs here.
     */
    protected abstract void onCreated(Bundle savedInstanceState);

    @Override
    public void onResume() {

        super.onResume();
        // The simple class name is the page key, so each subclass is counted as its own page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 为了统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());

    }

    protected abstract int getLayoutId();

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding drops the ButterKnife view references once the fragment leaves its activity.
        unbinder.unbind();
    }

}
