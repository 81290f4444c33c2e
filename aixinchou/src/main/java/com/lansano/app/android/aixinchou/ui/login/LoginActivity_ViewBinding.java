/*
 * Binds LoginActivity's phone and code inputs, verification-code view and progress overlay to its
 * fields, and routes clicks to two handlers. Taps on the verification-code view, the login button
 * and the refresh text go to onClick. The wx, wb and qq texts share onLoginClick, which receives
 * the tapped view and must tell them apart by its id. Each clickable view is stored in its own
 * field so unbind can detach its listener. unbind also nulls the activity's bound fields and may
 * run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewVerCode;

  private View viewLogin;

  private View viewQq;

  private View viewWb;

  private View viewRefresh;

  private View viewWx;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are looked up in the window's decor view, so setContentView must have run before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.login_edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.login_edt_code, "field 'mEdtCode'", EditText.class);
    // verCodeView is both a field and a click target: one untyped lookup serves the cast below and
    // the listener.
    view = Utils.findRequiredView(source, R.id.login_ver_code, "field 'verCodeView' and method 'onClick'");
    target.verCodeView = Utils.castView(view, R.id.login_ver_code, "field 'verCodeView'", VerificationCodeView.class);
    viewVerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    // The login button is bound only for clicks and never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.login_rtv_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_refresh, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each social view gets its own listener instance, yet all three call the same onLoginClick
    // with the tapped view.
    view = Utils.findRequiredView(source, R.id.login_tv_wx, "method 'onLoginClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_wb, "method 'onLoginClick'");
    viewWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_qq, "method 'onLoginClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.verCodeView = null;
    target.mFlProgress = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewVerCode.setOnClickListener(null);
    viewVerCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWb.setOnClickListener(null);
    viewWb = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
