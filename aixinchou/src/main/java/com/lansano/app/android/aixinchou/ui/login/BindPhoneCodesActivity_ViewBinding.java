/*
 * Wires a BindPhoneCodesActivity's views into its fields and sends taps on the seconds text and
 * the bind button to the activity's onClick. The constructor looks up each view by id in the
 * source tree and fails if any is absent. It keeps the two clickable views so their listeners can
 * be removed later. unbind clears all of this and may run only once; afterwards the activity's
 * bound fields are null.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class BindPhoneCodesActivity_ViewBinding implements Unbinder {
  private BindPhoneCodesActivity target;

  private View viewSecond;

  private View viewBind;

  @UiThread
  public BindPhoneCodesActivity_ViewBinding(BindPhoneCodesActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneCodesActivity_ViewBinding(final BindPhoneCodesActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.bind_phone_codes_tv_number, "field 'mTvNumber'", TextView.class);
    target.mEdtCodes = Utils.findRequiredViewAsType(source, R.id.bind_phone_codes_edt, "field 'mEdtCodes'", TextView.class);
    // This view is both a field and a click target, so it is fetched once untyped, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bind_phone_codes_tv_second, "field 'mTvSecond' and method 'onClick'");
    target.mTvSecond = Utils.castView(view, R.id.bind_phone_codes_tv_second, "field 'mTvSecond'", TextView.class);
    viewSecond = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the next main-loop pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_codes_rtv_bind, "method 'onClick'");
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneCodesActivity target = this.target;
    // target is nulled on the first call, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mEdtCodes = null;
    target.mTvSecond = null;
    target.mFlProgress = null;

    // Listeners are detached so these views stop referring back to the activity.
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
