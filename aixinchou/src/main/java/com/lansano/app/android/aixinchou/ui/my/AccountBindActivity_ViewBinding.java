/*
 * Connects an AccountBindActivity to its layout. The constructor looks up the bound-status text
 * and progress frame into the activity's fields, and gives the wx, qq and wb views debounced click
 * listeners that all forward the tapped view to the activity's single onClick(View). Every lookup
 * is required, so a missing id fails at bind time. unbind reverses the work and may be called only
 * once.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a repeat
     * call.
     */
    private AccountBindActivity mTarget;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View mWxView;
    private View mQqView;
    private View mWbView;

    @UiThread
    public AccountBindActivity_ViewBinding(AccountBindActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
        mTarget = target;

        View view;
        target.mTvBound = Utils.findRequiredViewAsType(source, R.id.account_bind_tv_bound, "field 'mTvBound'", TextView.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.account_bind_tv_wx, "method 'onClick'");
        mWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_bind_tv_qq, "method 'onClick'");
        mQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_bind_tv_wb, "method 'onClick'");
        mWbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBindActivity target = mTarget;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mTvBound = null;
        target.mFlProgress = null;

        // Removing each listener drops the anonymous class's captured reference to the activity
        // before the view reference is cleared.
        mWxView.setOnClickListener(null);
        mWxView = null;
        mQqView.setOnClickListener(null);
        mQqView = null;
        mWbView.setOnClickListener(null);
        mWbView = null;
    }
}
