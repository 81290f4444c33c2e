/*
 * Base for fragments that delay their first data load until they are both shown and have a view.
 * Three flags track this. onCreateView sets the view flag, setUserVisibleHint sets or clears the
 * visible flag, and either path calls tryLazyLoad, which runs onLazyLoad and then clears needLoad.
 * The visibility hint also drives the Umeng page start and end events. Constructor injection
 * supplies the bus, API layer and application.
 */
package com.lansano.app.android.aixinchou.ui.base;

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
 * 懒加载Fragment基类：可见且视图已创建时只加载一次.
 */

public abstract class BaseLazyFragment extends com.trello.rxlifecycle2.components.RxFragment {
    protected View rootView;
    private Unbinder unbinder;

    @Inject
    protected RxBus rxBus;
    @Inject
    protected ApiProvider dataLayer;
    @Inject
    protected AxcApplication app;

    /**
     * Injection needs the component from ActivityComponentHolder to be available whenever the
     * fragment is constructed, including on recreation.
     */
    public BaseLazyFragment() {
        ActivityComponent.ActivityComponentHolder.getComponent().inject(this);
    }

    /**
     * Only setUserVisibleHint sets this flag, and pager adapters make that call; a fragment shown
     * without it never reaches onLazyLoad.
     */
    private boolean isVisibleToUser = false;
    private boolean isViewCreated = false;
    /**
     * needLoad starts true and is never set back, so onLazyLoad runs at most once per instance
     * even if the view is recreated.
     */
    private boolean needLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(),container,false);
        // Binding comes before tryLazyLoad, so views are bound when onLazyLoad runs from this
        // path.
        unbinder =  ButterKnife.bind(this,rootView);
        isViewCreated = true;
        // This covers a hint that arrives before the view: with a true hint followed by
        // onCreateView, the load runs here.
        tryLazyLoad();
        return rootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            this.isVisibleToUser = true;
            MobclickAgent.onPageStart(getClass().getSimpleName());
            // This covers the opposite order: the view already exists and the page then becomes
            // visible.
            tryLazyLoad();
        }else{
            // Page end is sent only after a matching start, so a false hint for a fragment that
            // was never visible reports nothing.
            if(this.isVisibleToUser) {
                    this.isVisibleToUser = false;
                MobclickAgent.onPageEnd(getClass().getSimpleName());
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void tryLazyLoad() {
        if (needLoad && isVisibleToUser && isViewCreated) {
            onLazyLoad();
            needLoad = false;
        }
    }

    protected abstract void onLazyLoad();

    //bug
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY","BUG_VALUE");
        super.onSaveInstanceState(outState);
    }
}
