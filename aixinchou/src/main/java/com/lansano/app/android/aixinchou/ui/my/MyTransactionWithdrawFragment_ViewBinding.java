/*
 * Links MyTransactionWithdrawFragment's recycler view and swipe-refresh fields to views in the
 * given root, and unbind() nulls them again. Lookups throw if a view is missing or has the wrong
 * type, and unbinding twice throws.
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

public class MyTransactionWithdrawFragment_ViewBinding implements Unbinder {
  private MyTransactionWithdrawFragment target;

  @UiThread
  public MyTransactionWithdrawFragment_ViewBinding(MyTransactionWithdrawFragment target, View source) {
    this.target = target;

    // Each lookup casts to the class given and throws with the field name in its message when the
    // id is not found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTransactionWithdrawFragment target = this.target;
    // A null target means bindings were already cleared, so the call throws instead of repeating
    // the teardown.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
