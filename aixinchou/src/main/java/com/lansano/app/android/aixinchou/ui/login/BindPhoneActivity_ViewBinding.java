/*
 * Binds BindPhoneActivity's phone and code inputs, a VerificationCodeView and a progress overlay,
 * and routes clicks on the verification-code, next and refresh views to the activity's
 * onClick(View). An activity can be bound by passing only itself, and then its window's decor view
 * is the lookup root. unbind() may be called at most once; it nulls the four activity fields and
 * detaches all three listeners.
 */
package com.lansano.app.android.aixinchou.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.view.VerificationCodeView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View verCodeView;
  private View nextView;
  private View refreshView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_code, "field 'mEdtCode'", EditText.class);
    // Fetched as a plain View first because it serves as both a bound field and a click target;
    // castView then checks that it really is a VerificationCodeView.
    verCodeView = Utils.findRequiredView(source, R.id.bind_phone_ver_code, "field 'verCodeView' and method 'onClick'");
    target.verCodeView = Utils.castView(verCodeView, R.id.bind_phone_ver_code, "field 'verCodeView'", VerificationCodeView.class);
    verCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    nextView = Utils.findRequiredView(source, R.id.bind_phone_rtv_next, "method 'onClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    refreshView = Utils.findRequiredView(source, R.id.bind_phone_tv_refresh, "method 'onClick'");
    refreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.verCodeView = null;
    target.mFlProgress = null;

    // Each listener captures the activity, so each is cleared. verCodeView here is this binding's
    // own field, not the activity field that was just nulled.
    verCodeView.setOnClickListener(null);
    verCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
