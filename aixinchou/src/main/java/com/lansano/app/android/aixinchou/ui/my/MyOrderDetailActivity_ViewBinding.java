/*
 * Generated view binding that looks up the order detail screen's views by id, stores them in the
 * activity's fields, and routes taps on the send button to the activity's no-argument onClick. The
 * constructor must run after the activity's content view exists, because every lookup is required
 * and fails with an exception naming the field when the id is absent. unbind reverses the work: it
 * clears every bound field, detaches the click listener and marks the binding as used, so it can
 * run only once.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private MyOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the send button.
   */
  private View sendView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Binds against the window's decor view, so setContentView must already have been called on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.my_order_detail_iv, "field 'mImageView'",
        ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_name, "field 'mTvName'",
        TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.my_order_detail_iv_date, "field 'mIvDate'",
        TextView.class);
    target.mTvSupportAmount = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_support_amount, "field 'mTvSupportAmount'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvTransactionTime = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_transaction_time, "field 'mTvTransactionTime'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvProductReturns = Utils.findRequiredViewAsType(source, R.id.my_order_detail_tv_product_returns, "field 'mTvProductReturns'", TextView.class);
    // The send button is looked up once and serves both the field and the click handler; the
    // description names both so a missing id reports both uses.
    View view = Utils.findRequiredView(source, R.id.my_order_detail_rtv_send, "field 'mRtvSend' and method 'onClick'");
    target.mRtvSend = Utils.castView(view, R.id.my_order_detail_rtv_send, "field 'mRtvSend'", RoundTextView.class);
    sendView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // being handled, so a quick double tap calls onClick once.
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
    MyOrderDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvName = null;
    target.mIvDate = null;
    target.mTvSupportAmount = null;
    target.mTvOrderStatus = null;
    target.mTvPhone = null;
    target.mTvLocation = null;
    target.mTvOrderNumber = null;
    target.mTvPayWay = null;
    target.mTvTransactionTime = null;
    target.mTvOrderCount = null;
    target.mTvProductReturns = null;
    target.mRtvSend = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
