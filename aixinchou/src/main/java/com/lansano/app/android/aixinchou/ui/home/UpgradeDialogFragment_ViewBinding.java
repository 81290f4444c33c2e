/*
 * Binds UpgradeDialogFragment's message TextView and sends clicks on its confirm and cancel views
 * to the fragment's onClick(View), which tells the two apart by id. unbind() clears the field and
 * both listeners, and it throws if called a second time.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class UpgradeDialogFragment_ViewBinding implements Unbinder {
  private UpgradeDialogFragment target;

  /**
   * Kept only so that unbind() can detach their listeners; the fragment has no fields for these
   * views.
   */
  private View confirmView;
  private View cancelView;

  @UiThread
  public UpgradeDialogFragment_ViewBinding(final UpgradeDialogFragment target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.upgrade_tv_msg, "field 'mTextView'", TextView.class);
    confirmView = Utils.findRequiredView(source, R.id.upgrade_rtv_confirm, "method 'onClick'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.upgrade_iv_cancel, "method 'onClick'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;

    // Detaching each listener drops its captured reference to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
