/*
 * Binds the dialog's title and content TextViews into the fragment and sends debounced taps on the
 * cancel view to its no-argument onClick. A fragment has no window to search, so the only
 * constructor takes the root view to look in. unbind runs once: it clears the two fields and
 * detaches the cancel listener.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ProjectDetailDialogFragment_ViewBinding implements Unbinder {
  private ProjectDetailDialogFragment target;

  private View myDialogTvCancel;

  @UiThread
  public ProjectDetailDialogFragment_ViewBinding(final ProjectDetailDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_dialog_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.my_dialog_tv_content, "field 'mTvContent'", TextView.class);
    // The cancel view has no field in the fragment, so only this binding holds it, which lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.my_dialog_tv_cancel, "method 'onClick'");
    myDialogTvCancel = view;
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
    ProjectDetailDialogFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;

    myDialogTvCancel.setOnClickListener(null);
    myDialogTvCancel = null;
  }
}
