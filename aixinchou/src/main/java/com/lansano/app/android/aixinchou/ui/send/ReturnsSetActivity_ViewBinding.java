/*
 * Fills in ReturnsSetActivity's three bound views from a root view and clears them again in
 * unbind. The single-argument constructor uses the activity window's decor view as that root.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ReturnsSetActivity_ViewBinding implements Unbinder {
    private ReturnsSetActivity target;

    @UiThread
    public ReturnsSetActivity_ViewBinding(ReturnsSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnsSetActivity_ViewBinding(ReturnsSetActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type under the source. The quoted description
        // names the field in the error message if it fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnsSetActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mFlProgress = null;
    }
}
