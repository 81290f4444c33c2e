/*
 * Looks up ArmoryActivity's RecyclerView and SwipeRefreshLayout by id, stores them in its fields,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. A second unbind throws because target is already null.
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

public class ArmoryActivity_ViewBinding implements Unbinder {
  private ArmoryActivity target;

  @UiThread
  public ArmoryActivity_ViewBinding(ArmoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArmoryActivity_ViewBinding(ArmoryActivity target, View source) {
    this.target = target;

    // Both lookups throw when the id is absent or the view has another class, and the error names
    // the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArmoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
