/*
 * Connects WithdrawActivity's view fields and its confirm handler to views looked up by ID, and
 * undoes those links on unbind. It must be built after the layout is set, because every lookup
 * requires its view to exist; unbind works only once.
 */
package com.lansano.app.android.aixinchou.ui.my;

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

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View determineView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With no explicit source view, the window's decor view is searched, so the whole activity
    // layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and names
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.my_withdraw_tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvCardHint = Utils.findRequiredViewAsType(source, R.id.my_withdraw_tv_card_hint, "field 'mTvCardHint'", TextView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.my_withdraw_tv_determine, "method 'onClick'");
    determineView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one double tap does not call onClick
    // twice.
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
    WithdrawActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvAccount = null;
    target.mTvCardHint = null;
    target.mFlProgress = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
