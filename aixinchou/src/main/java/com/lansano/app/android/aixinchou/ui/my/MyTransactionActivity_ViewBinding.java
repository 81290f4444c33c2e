/*
 * Links MyTransactionActivity's indicator and pager fields to views in the given root, and routes
 * taps on both tab labels to the activity's onClick. The click listeners are Butter Knife
 * debouncing listeners, which drop taps that arrive in quick succession. unbind() nulls the fields
 * and removes the listeners, and a second call throws.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyTransactionActivity_ViewBinding implements Unbinder {
  private MyTransactionActivity target;

  private View beHelpedView;

  private View withdrawView;

  @UiThread
  public MyTransactionActivity_ViewBinding(MyTransactionActivity target) {
    // Looks the views up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTransactionActivity_ViewBinding(final MyTransactionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field it was meant
    // to fill.
    target.mViewIndicator = Utils.findRequiredView(source, R.id.my_transaction_view_indicator, "field 'mViewIndicator'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_transaction_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_transaction_tv_be_helped, "method 'onClick'");
    // Keeps the label view so that unbind can detach its listener later.
    beHelpedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_transaction_tv_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTransactionActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest of the teardown, so any later unbind call hits the guard above.
    this.target = null;

    target.mViewIndicator = null;
    target.mViewPager = null;

    beHelpedView.setOnClickListener(null);
    beHelpedView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
