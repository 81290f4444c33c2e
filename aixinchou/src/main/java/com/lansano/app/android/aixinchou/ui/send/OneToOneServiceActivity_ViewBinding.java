/*
 * Connects OneToOneServiceActivity to its layout. The constructor finds seven views (the wait,
 * title, info, name, WeChat id, hint and progress views) and assigns them to the activity's
 * fields. It then sends taps on the service and consult rows to onClick(View). unbind nulls every
 * field, detaches both listeners, and throws if it is called again.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class OneToOneServiceActivity_ViewBinding implements Unbinder {
  private OneToOneServiceActivity target;

  /**
   * The two row fields exist only so that unbind can remove their listeners.
   */
  private View serviceView;

  private View consultView;

  /**
   * Without an explicit root, views are searched under the activity window's decor view.
   */
  @UiThread
  public OneToOneServiceActivity_ViewBinding(OneToOneServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneToOneServiceActivity_ViewBinding(OneToOneServiceActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails here with the quoted
    // field name, not later in loadProjectInfo.
    target.mTvWait = Utils.findRequiredViewAsType(source, R.id.send_service_tv_wait, "field 'mTvWait'", TextView.class);
    target.mRtv = Utils.findRequiredViewAsType(source, R.id.send_service_rtv, "field 'mRtv'", RoundTextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.send_service_rl_info, "field 'mRlInfo'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.send_service_tv_name, "field 'mTvName'", TextView.class);
    target.mTvWxNumber = Utils.findRequiredViewAsType(source, R.id.send_service_tv_wx_number, "field 'mTvWxNumber'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.send_service_tv_hint, "field 'mTvHint'", TextView.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    View view;
    // The rows are not stored in the activity; they serve only as click sources.
    view = Utils.findRequiredView(source, R.id.send_service_ll_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded so that onClick can switch on its id between the call
        // dialog and the consultation page.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_service_ll_consult, "method 'onClick'");
    consultView = view;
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
    // A copy of the target is taken before nulling, so the fields can still be cleared; a second
    // call throws because the target is already null.
    OneToOneServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWait = null;
    target.mRtv = null;
    target.mRlInfo = null;
    target.mTvName = null;
    target.mTvWxNumber = null;
    target.mTvHint = null;
    target.mFlProgress = null;

    // Detaching both listeners removes the row views' references to the activity after it is
    // destroyed.
    serviceView.setOnClickListener(null);
    serviceView = null;
    consultView.setOnClickListener(null);
    consultView = null;
  }
}
