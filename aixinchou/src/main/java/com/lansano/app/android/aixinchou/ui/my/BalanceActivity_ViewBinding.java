/*
 * Binds BalanceActivity's views: the recycler view, swipe layout and withdraw text are required
 * lookups stored in the activity's fields. The withdraw text also gets a debounced click that
 * calls the activity's onClick(). unbind clears those fields and the listener, and throws if it is
 * called twice.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity mTarget;

    private View mWithdrawView;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // The decor view is the search root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        mTarget = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves both the field and the click binding; castView then requires a
        // TextView, so a different view type at that id fails here.
        view = Utils.findRequiredView(source, R.id.my_balance_tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
        target.mTvWithdraw = Utils.castView(view, R.id.my_balance_tv_withdraw, "field 'mTvWithdraw'", TextView.class);
        mWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = mTarget;
        // A repeat unbind throws because mTarget is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mTvWithdraw = null;

        // Clearing the listener drops the anonymous click class's captured reference to the
        // activity.
        mWithdrawView.setOnClickListener(null);
        mWithdrawView = null;
    }
}
