/*
 * Binds the record list's RecyclerView and SwipeRefreshLayout into FundraisingRecordActivity and
 * clears them in unbind; no click listeners are set, so no other views are held.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class FundraisingRecordActivity_ViewBinding implements Unbinder {
  private FundraisingRecordActivity target;

  @UiThread
  public FundraisingRecordActivity_ViewBinding(FundraisingRecordActivity target) {
    // Searches from the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundraisingRecordActivity_ViewBinding(FundraisingRecordActivity target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong type fails binding with the quoted field
    // name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundraisingRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
