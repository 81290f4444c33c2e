/*
 * Connects MyOrderActivity to its layout: the constructor finds each required view by id under the
 * source view, casts it, stores it in the activity's fields, and gives the seven clickable views a
 * listener that forwards to target.onClick. It keeps its own references to those seven views so
 * that unbind can later detach their listeners and clear every field. After unbind the binder
 * cannot be used again.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as the cleared marker.
   */
  private MyOrderActivity target;

  /**
   * Views that received a listener, kept only so unbind can remove it; the phone button has no
   * activity field, so its entry here is its only reference.
   */
  private View filterView;

  private View unfilledView;

  private View deliveredView;

  private View receivingView;

  private View refundView;

  private View refundedView;

  private View phoneView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity view
    // tree; the activity's content has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of the wrong type, using the quoted description
    // in the message, so a layout mismatch fails here instead of leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_order_tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.my_order_lv_header, "field 'mLlHeader'", LinearLayout.class);
    // Views that are both fields and click targets are found once as a plain View and then cast,
    // so the same instance gets the listener and the field.
    view = Utils.findRequiredView(source, R.id.my_order_rtv_filter, "field 'mRtvFilter' and method 'onClick'");
    target.mRtvFilter = Utils.castView(view, R.id.my_order_rtv_filter, "field 'mRtvFilter'", RoundTextView.class);
    filterView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; all seven
    // listeners route to the single onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSupportAmount = Utils.findRequiredViewAsType(source, R.id.my_order_tv_support_amount, "field 'mTvSupportAmount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.my_order_tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvSupportCount = Utils.findRequiredViewAsType(source, R.id.my_order_tv_support_count, "field 'mTvSupportCount'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_order_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.my_order_tv_progress, "field 'mTvProgress'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_order_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_order_unfilled, "field 'mTvUnfilled' and method 'onClick'");
    target.mTvUnfilled = Utils.castView(view, R.id.my_order_unfilled, "field 'mTvUnfilled'", RoundTextView.class);
    unfilledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_delivered, "field 'mTvDelivered' and method 'onClick'");
    target.mTvDelivered = Utils.castView(view, R.id.my_order_delivered, "field 'mTvDelivered'", RoundTextView.class);
    deliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_receiving, "field 'mTvReceiving' and method 'onClick'");
    target.mTvReceiving = Utils.castView(view, R.id.my_order_receiving, "field 'mTvReceiving'", RoundTextView.class);
    receivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_refund, "field 'mTvRefund' and method 'onClick'");
    target.mTvRefund = Utils.castView(view, R.id.my_order_refund, "field 'mTvRefund'", RoundTextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_refunded, "field 'mTvRefunded' and method 'onClick'");
    target.mTvRefunded = Utils.castView(view, R.id.my_order_refunded, "field 'mTvRefunded'", RoundTextView.class);
    refundedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click target only: no field is assigned, just the listener.
    view = Utils.findRequiredView(source, R.id.my_order_rtv_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as used even if a later step throws.
    this.target = null;

    target.mTvTitle = null;
    target.mLlHeader = null;
    target.mRtvFilter = null;
    target.mTvSupportAmount = null;
    target.mTvFollowCount = null;
    target.mTvSupportCount = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mViewPager = null;
    target.mTvUnfilled = null;
    target.mTvDelivered = null;
    target.mTvReceiving = null;
    target.mTvRefund = null;
    target.mTvRefunded = null;

    // Removing the listeners drops the references to the activity they hold through the captured
    // target.
    filterView.setOnClickListener(null);
    filterView = null;
    unfilledView.setOnClickListener(null);
    unfilledView = null;
    deliveredView.setOnClickListener(null);
    deliveredView = null;
    receivingView.setOnClickListener(null);
    receivingView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    refundedView.setOnClickListener(null);
    refundedView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
