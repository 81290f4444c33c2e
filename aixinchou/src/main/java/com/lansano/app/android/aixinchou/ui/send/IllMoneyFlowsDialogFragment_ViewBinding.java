/*
 * Connects IllMoneyFlowsDialogFragment to its view tree. The constructor finds the title, list and
 * summary views by id and stores them in the fragment's fields, then sends taps on the got-it view
 * to the fragment's onClick. unbind reverses this by nulling those fields and removing the
 * listener, and a second unbind throws.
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

public class IllMoneyFlowsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private IllMoneyFlowsDialogFragment target;

  private View gotItView;

  @UiThread
  public IllMoneyFlowsDialogFragment_ViewBinding(IllMoneyFlowsDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ill_money_flows_tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ill_money_flows_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.ill_money_flows_tv_summary, "field 'mTvSummary'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ill_money_flows_tv_got_it, "method 'onClick'");
    gotItView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives while the previous one is
    // still pending, so a double tap dismisses only once.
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
    IllMoneyFlowsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvSummary = null;

    // Removing the listener drops the view's reference back to this binding and, through it, to
    // the fragment.
    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
