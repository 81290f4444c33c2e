package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

/**
 * Binds EndEarlyActivity's four view fields and wires the submit view to its no-argument
 * onClick().
 */
public class EndEarlyActivity_ViewBinding implements Unbinder {
  private EndEarlyActivity target;

  private View submitView;

  @UiThread
  public EndEarlyActivity_ViewBinding(EndEarlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndEarlyActivity_ViewBinding(final EndEarlyActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.end_early_edt, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.end_early_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.end_early_tv_tip, "field 'tvTip'", TextView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    // Submit has no field. Its View is kept only so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.end_early_tv_submit, "method 'onClick'");
    submitView = view;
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
    EndEarlyActivity target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mRecyclerView = null;
    target.tvTip = null;
    target.mFlProgress = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
