/*
 * Binds the code input, the next button and the resend-timer button to the activity, and gives
 * both buttons click listeners built from this binder and the target. Each button is stored as a
 * field and made clickable in the same step, using the one view found for its id. All three ids
 * must exist in the layout. unbind clears the fields only, not the listeners.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class VerifyAuthCodeActivity$$ViewBinder<T extends VerifyAuthCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_auth_code_edt, "field 'edtAuthCode'");
    target.edtAuthCode = finder.castView(view, R.id.verify_auth_code_edt, "field 'edtAuthCode'");
    view = finder.findRequiredView(source, R.id.verify_auth_code_btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = finder.castView(view, R.id.verify_auth_code_btn_next, "field 'btnNext'");
    view.setOnClickListener(new VerifyAuthCodeNextClickListener(this, target));
    view = finder.findRequiredView(source, R.id.verify_auth_code_btn_timer, "field 'btnTimer' and method 'onTimerClick'");
    target.btnTimer = finder.castView(view, R.id.verify_auth_code_btn_timer, "field 'btnTimer'");
    view.setOnClickListener(new VerifyAuthCodeTimerClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.edtAuthCode = null;
    target.btnNext = null;
    target.btnTimer = null;
  }
}
