/*
 * Points the adapter library's load-more footer at an app layout, and at the three child views it
 * switches between for loading, failed and finished states.
 */
package com.lansano.app.android.aixinchou.view;

import com.lansano.app.android.aixinchou.R;

/**
 * 重写加载更多视图，自定义布局文件
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    /**
     * The three ids returned below are expected inside this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.my_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
