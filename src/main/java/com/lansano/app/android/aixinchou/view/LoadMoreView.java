package com.lansano.app.android.aixinchou.view;

import com.lansano.app.android.aixinchou.R;

/**
 * 重写加载更多视图，自定义布局文件
 */
public class LoadMoreView extends com.chad.library.adapter.base.e.a_2 {
    /**
     * The three ids returned below are expected inside this layout.
     */
    @Override
    public int d() {
        return R.layout.my_view_load_more;
    }

    @Override
    protected int e() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int f() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int g() {
        return R.id.load_more_load_end_view;
    }
}
