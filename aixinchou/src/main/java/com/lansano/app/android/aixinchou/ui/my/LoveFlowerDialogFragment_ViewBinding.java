/*
 * Wires a LoveFlowerDialogFragment to its layout: the recycler view goes into the fragment's
 * field, and clicks on the cancel view are forwarded to the fragment's onClick. The cancel view is
 * held so unbind can detach its listener.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class LoveFlowerDialogFragment_ViewBinding implements Unbinder {
  private LoveFlowerDialogFragment target;

  private View cancelView;

  @UiThread
  public LoveFlowerDialogFragment_ViewBinding(final LoveFlowerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_love_flower_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_love_flower_tv_cancel, "method 'onClick'");
    cancelView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the current one has been
    // handled, so a quick double tap calls onClick once.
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
    LoveFlowerDialogFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
