/*
 * Binds the password-change screen's three text inputs to the activity's edtOld, edtNew and
 * edtConfirm fields, and attaches an UpdatePwdConfirmClickListener to the confirm text view.
 * ButterKnife's findRequiredView throws when an id is absent, so the layout must contain all four
 * views. unbind clears the three fields but leaves the click listener in place.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_update_pwd_edt_old, "field 'edtOld'");
    target.edtOld = finder.castView(view, R.id.my_update_pwd_edt_old, "field 'edtOld'");
    view = finder.findRequiredView(source, R.id.my_update_pwd_edt_new, "field 'edtNew'");
    target.edtNew = finder.castView(view, R.id.my_update_pwd_edt_new, "field 'edtNew'");
    view = finder.findRequiredView(source, R.id.my_update_pwd_edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = finder.castView(view, R.id.my_update_pwd_edt_confirm, "field 'edtConfirm'");
    view = finder.findRequiredView(source, R.id.my_update_pwd_tv_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new UpdatePwdConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edtOld = null;
    target.edtNew = null;
    target.edtConfirm = null;
  }
}
