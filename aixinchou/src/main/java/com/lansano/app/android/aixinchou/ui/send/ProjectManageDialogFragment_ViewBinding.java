/*
 * Connects a ProjectManageDialogFragment to its views. The constructor looks up the recycler view,
 * progress frame and cancel icon in the given root view and stores the first two in the fragment's
 * fields. It routes cancel taps to the fragment's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ProjectManageDialogFragment_ViewBinding implements Unbinder {
  private ProjectManageDialogFragment target;

  private View cancelView;

  @UiThread
  public ProjectManageDialogFragment_ViewBinding(final ProjectManageDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.manage_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.manage_iv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectManageDialogFragment target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFlProgress = null;

    // cancelView is kept only so its listener can be removed at this point.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
