/*
 * Connects MoneyFlowsDialogFragment to its view tree. The constructor finds the title, list and
 * summary views, stores them in the fragment, and sends taps on the cancel view to onClick. unbind
 * nulls those fields and removes the listener, and a repeated unbind throws.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MoneyFlowsDialogFragment_ViewBinding implements Unbinder {
  private MoneyFlowsDialogFragment target;

  /**
   * Kept only so that unbind can detach the listener from the cancel view.
   */
  private View cancelView;

  @UiThread
  public MoneyFlowsDialogFragment_ViewBinding(MoneyFlowsDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws with its quoted description if the layout lacks the id or the view has an
    // unexpected type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.money_flows_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.money_flows_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.money_flows_tv_summary, "field 'mTvSummary'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.money_flows_tv_cancel, "method 'onClick'");
    cancelView = view;
    // Quick repeated taps are filtered by the debouncing listener before they reach onClick.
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
    MoneyFlowsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind hit the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvSummary = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
