/*
 * Connects the TerminationActivity fields to views in its layout and routes the submit view's
 * click to onClick. unbind later clears those fields and the listener. The one-argument
 * constructor searches the window's decor view.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class TerminationActivity_ViewBinding implements Unbinder {
  private TerminationActivity mTarget;

  /**
   * The submit view is kept so that unbind can remove its click listener.
   */
  private View mSubmitView;

  @UiThread
  public TerminationActivity_ViewBinding(TerminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminationActivity_ViewBinding(TerminationActivity target, View source) {
    this.mTarget = target;
    // Each required lookup throws, naming the field, if the view is missing or has the wrong type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.termination_edt, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.termination_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.termination_tv_hint, "field 'mTvHint'", TextView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.termination_tv_submit, "method 'onClick'");
    mSubmitView = view;
    // The debouncing listener ignores rapid repeated clicks, which stops a double tap from sending
    // two submissions.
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
    TerminationActivity target = this.mTarget;
    // A second call to unbind finds mTarget already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;
    target.mEditText = null;
    target.mRecyclerView = null;
    target.mTvHint = null;
    target.mFlProgress = null;

    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
