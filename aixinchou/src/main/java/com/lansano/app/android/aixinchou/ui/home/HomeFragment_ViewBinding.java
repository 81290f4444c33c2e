/*
 * Assigns HomeFragment's refresh layout and progress bar fields from a given root view and sends
 * clicks on the help view to the fragment's onClick; unbind undoes all three. The help view is
 * kept in a field so unbind can still reach it after the lookup.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View helpView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.axc_web_view_pb, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.home_tv_help, "method 'onClick'");
        helpView = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mProgressBar = null;

        // Removing the listener drops the anonymous class's hold on target, so the view no longer
        // keeps the fragment reachable.
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
