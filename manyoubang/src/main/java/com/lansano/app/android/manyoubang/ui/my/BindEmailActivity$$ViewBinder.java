/*
 * Binds BindEmailActivity's email field and confirm button into its fields and gives the button a
 * click listener. unbind clears both fields. A layout lacking either id makes bind throw at that
 * lookup.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class BindEmailActivity$$ViewBinder<T extends BindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_email_edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.bind_email_edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.bind_email_btn_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
    target.btnConfirm = finder.castView(view, R.id.bind_email_btn_confirm, "field 'btnConfirm'");
    // The listener goes on the same view that was cast into btnConfirm, so the stored button is
    // the one that reacts.
    view.setOnClickListener(new BindEmailConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edtEmail = null;
    target.btnConfirm = null;
  }
}
