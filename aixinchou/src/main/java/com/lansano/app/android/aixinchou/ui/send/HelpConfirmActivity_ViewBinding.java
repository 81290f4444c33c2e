/*
 * Connects HelpConfirmActivity's annotated views and its confirm-bar click to the inflated layout,
 * and undoes that on unbind. The one-argument constructor searches from the window's decor view.
 * The two-argument constructor fills four view fields with required lookups, then finds the
 * confirm bar once, casts it into mFlConfirm and attaches a debounced listener that calls the
 * no-argument onClick. The header count and empty-hint views are set by the activity itself and
 * are not touched here. unbind clears every bound field and the listener, and it may run only
 * once.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class HelpConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees this and throws.
     */
    private HelpConfirmActivity target;

    /**
     * Kept only so that unbind can remove its listener.
     */
    private View confirmView;

    @UiThread
    public HelpConfirmActivity_ViewBinding(HelpConfirmActivity target) {
        // With the decor view as the root, the content layout must be set first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpConfirmActivity_ViewBinding(final HelpConfirmActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.help_confirm_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.help_confirm_tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        // The confirm bar is both a field and a click source, so it is found once and then cast.
        confirmView = Utils.findRequiredView(source, R.id.help_confirm_fl_confirm, "field 'mFlConfirm' and method 'onClick'");
        target.mFlConfirm = Utils.castView(confirmView, R.id.help_confirm_fl_confirm, "field 'mFlConfirm'", FrameLayout.class);

        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view argument because the confirm bar is the only click
                // target bound here.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local first, so this.target can be cleared before the activity's
        // fields are.
        HelpConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mFlConfirm = null;
        target.mTvConfirm = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Detaching the listener stops the bar from reaching the activity after unbind.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
