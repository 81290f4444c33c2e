/*
 * Connects MyOrderNumActivity to its layout: it looks up each annotated view by id from a root
 * view and stores it in the matching activity field. It also routes clicks on the courier text and
 * the confirm button to the activity's onClick. unbind reverses all of this, and may be called
 * only once.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.view.AxcFrameLayout;

public class MyOrderNumActivity_ViewBinding implements Unbinder {
  private MyOrderNumActivity target;

  private View viewTvExpress;

  private View viewBtnDetermine;

  @UiThread
  public MyOrderNumActivity_ViewBinding(MyOrderNumActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderNumActivity_ViewBinding(final MyOrderNumActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or has the
    // wrong type, rather than leaving the field null.
    target.mEdtNum = Utils.findRequiredViewAsType(source, R.id.my_order_num_edt, "field 'mEdtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_order_num_tv_express, "field 'mTvExpress' and method 'onClick'");
    target.mTvExpress = Utils.castView(view, R.id.my_order_num_tv_express, "field 'mTvExpress'", TextView.class);
    viewTvExpress = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtOther = Utils.findRequiredViewAsType(source, R.id.my_order_num_edt_other, "field 'mEdtOther'", EditText.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", AxcFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.my_order_num_btn_determine, "method 'onClick'");
    viewBtnDetermine = view;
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
    MyOrderNumActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtNum = null;
    target.mTvExpress = null;
    target.mEdtOther = null;
    target.mFlProgress = null;

    // Clearing the listeners drops the inner classes that hold target, so the views no longer
    // reference the activity.
    viewTvExpress.setOnClickListener(null);
    viewTvExpress = null;
    viewBtnDetermine.setOnClickListener(null);
    viewBtnDetermine = null;
  }
}
