/*
 * Binds BindPhoneSuccessActivity's number TextView into its field and puts a listener on the
 * update button without keeping the button. unbind clears only the number field, and a missing id
 * makes bind throw.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class BindPhoneSuccessActivity$$ViewBinder<T extends BindPhoneSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone_success_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.bind_phone_success_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.bind_phone_success_btn_update, "method 'onUpdateClick'");
    view.setOnClickListener(new UpdatePhoneClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
  }
}
