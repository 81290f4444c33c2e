/*
 * Binds a ManageBankCardActivity's recycler view and swipe-refresh layout to its fields by view
 * ID, throwing if either is missing or of the wrong type, and nulls those fields on unbind.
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

public class ManageBankCardActivity_ViewBinding implements Unbinder {
  private ManageBankCardActivity target;

  @UiThread
  public ManageBankCardActivity_ViewBinding(ManageBankCardActivity target) {
    // With no source view given, the activity window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageBankCardActivity_ViewBinding(ManageBankCardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageBankCardActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
