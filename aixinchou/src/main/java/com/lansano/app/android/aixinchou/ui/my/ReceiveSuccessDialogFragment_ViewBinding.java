/*
 * Binds the title and tip fields of ReceiveSuccessDialogFragment and routes clicks on its close
 * view to onClick; unbind clears all of these. DebouncingOnClickListener suppresses rapid repeat
 * clicks, so a quick double tap does not call onClick twice.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ReceiveSuccessDialogFragment_ViewBinding implements Unbinder {
  private ReceiveSuccessDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener from the close view.
   */
  private View view2131231437;

  @UiThread
  public ReceiveSuccessDialogFragment_ViewBinding(final ReceiveSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.my_reward_success_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.my_reward_success_tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_reward_success_tv_cancel, "method 'onClick'");
    view2131231437 = view;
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
    ReceiveSuccessDialogFragment target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTip = null;

    // Removing the listener drops the view's reference to the fragment, which the anonymous
    // listener holds through target.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
