/*
 * Binds the dialog's title, content and confirm views into EndEarlyDialogFragment and sends clicks
 * on both the confirm and cancel buttons to the fragment's onClick(View), which tells them apart
 * by id. Both button views are kept so unbind can detach their listeners. The binding has only the
 * two-argument constructor, so the caller supplies the root view to search.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class EndEarlyDialogFragment_ViewBinding implements Unbinder {
  private EndEarlyDialogFragment target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public EndEarlyDialogFragment_ViewBinding(final EndEarlyDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.end_early_dialog_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.end_early_dialog_tv_content, "field 'mTvCount'", TextView.class);
    // The confirm button is both a field and a click source, so it is looked up once as a View,
    // cast for the field, and kept as confirmView.
    view = Utils.findRequiredView(source, R.id.end_early_dialog_btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.end_early_dialog_btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel has no field, only a listener, so cancelView is its only reference.
    view = Utils.findRequiredView(source, R.id.end_early_dialog_btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can compare its id with the confirm id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndEarlyDialogFragment target = this.target;
    // target is nulled right below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCount = null;
    target.mBtnConfirm = null;

    // Removing both listeners drops the references they hold to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
