/*
 * Binds BindPhoneActivity's two input fields, two buttons and title into its fields and attaches
 * listeners to both buttons. unbind clears all five fields. A missing id makes bind throw at that
 * lookup, so the layout must hold all five.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone_edt_phone_number, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = finder.castView(view, R.id.bind_phone_edt_phone_number, "field 'edtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.bind_phone_edt_phone_code, "field 'edtPhoneCode'");
    target.edtPhoneCode = finder.castView(view, R.id.bind_phone_edt_phone_code, "field 'edtPhoneCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_btn_auth_code, "field 'btnAuthCode' and method 'onCodeClick'");
    target.btnAuthCode = finder.castView(view, R.id.bind_phone_btn_auth_code, "field 'btnAuthCode'");
    // The auth-code button is stored in btnAuthCode, and the listener is attached to that same
    // view.
    view.setOnClickListener(new AuthCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bind_phone_btn_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
    target.btnConfirm = finder.castView(view, R.id.bind_phone_btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new BindPhoneConfirmClickListener(this, target));
    // The title is looked up last but is required like the rest.
    view = finder.findRequiredView(source, R.id.bind_phone_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.bind_phone_tv_title, "field 'tvTitle'");
  }

  /**
   * The listeners on the two buttons are not removed here.
   */
  @Override public void unbind(T target) {
    target.edtPhoneNumber = null;
    target.edtPhoneCode = null;
    target.btnAuthCode = null;
    target.btnConfirm = null;
    target.tvTitle = null;
  }
}
