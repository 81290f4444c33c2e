/*
 * Connects SignUpUseEmailActivity's four view fields and its submit click handler to the inflated
 * layout. unbind clears the same four fields that bind set.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SignUpUseEmailActivity$$ViewBinder<T extends SignUpUseEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_up_email_edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.sign_up_email_edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.sign_up_email_edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.sign_up_email_edt_pwd, "field 'edtPwd'");
    // The button is both stored and given the debounced click listener, so a rapid double tap
    // sends only one sign-up.
    view = finder.findRequiredView(source, R.id.sign_up_email_btn, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = finder.castView(view, R.id.sign_up_email_btn, "field 'btnSubmit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.sign_up_email_tv_protocol, "field 'tvProtocol'");
    target.tvProtocol = finder.castView(view, R.id.sign_up_email_tv_protocol, "field 'tvProtocol'");
  }

  /**
   * The button's click listener stays attached after unbind.
   */
  @Override public void unbind(T target) {
    target.edtEmail = null;
    target.edtPwd = null;
    target.btnSubmit = null;
    target.tvProtocol = null;
  }
}
