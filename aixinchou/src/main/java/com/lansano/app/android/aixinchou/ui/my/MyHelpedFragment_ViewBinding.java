/*
 * Connects MyHelpedFragment's list and refresh layout fields to the views with ids
 * axc_recycler_view and axc_srl, and sets them back to null on unbind. Each lookup throws if its
 * view is missing or of the wrong type, and a second unbind throws because mTarget is already
 * null.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyHelpedFragment_ViewBinding implements Unbinder {
    private MyHelpedFragment mTarget;

    @UiThread
    public MyHelpedFragment_ViewBinding(MyHelpedFragment target, View source) {
        mTarget = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHelpedFragment target = mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
