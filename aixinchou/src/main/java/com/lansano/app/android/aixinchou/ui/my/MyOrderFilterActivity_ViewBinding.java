/*
 * Generated view binding for the order filter overlay: it stores the filter button and the grid in
 * the activity's fields and sends taps on five views to the activity's onClick(View). Each handler
 * passes the tapped view, so the activity's switch on the view id decides what happens. Every
 * clickable view is kept in its own field, so unbind can detach its listener. Lookups are required
 * and fail with an exception naming the field or method when an id is missing.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class MyOrderFilterActivity_ViewBinding implements Unbinder {
  private MyOrderFilterActivity target;

  /**
   * One field per clickable view; unbind uses them to remove the listeners.
   */
  private View filterView;
  private View determineView;
  private View phoneView;
  private View cancelView;
  private View backgroundView;

  @UiThread
  public MyOrderFilterActivity_ViewBinding(MyOrderFilterActivity target) {
    // Binds against the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderFilterActivity_ViewBinding(final MyOrderFilterActivity target, View source) {
    this.target = target;

    View view;
    // The filter button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.my_order_rtv_filter, "field 'mRtvFilter' and method 'onClick'");
    target.mRtvFilter = Utils.castView(view, R.id.my_order_rtv_filter, "field 'mRtvFilter'", RoundTextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_filter_rv, "field 'mRecyclerView'",
        RecyclerView.class);
    // The confirm, phone, cancel and background views are only click targets, so no activity field
    // is assigned for them.
    view = Utils.findRequiredView(source, R.id.my_order_filter_rtv_determine, "method 'onClick'");
    determineView = view;
    // Debounced listeners ignore a repeated tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_rtv_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_filter_tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_filter_fl, "method 'onClick'");
    backgroundView = view;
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
    MyOrderFilterActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvFilter = null;
    target.mRecyclerView = null;

    // Detaching each listener drops the view's reference back to the activity.
    filterView.setOnClickListener(null);
    filterView = null;
    determineView.setOnClickListener(null);
    determineView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
