/*
 * Wires an AccountBindActivity's layout into the activity. bind looks up five number TextViews and
 * stores them in the target's package-private fields, then attaches a click listener to each of
 * five row views. unbind clears the stored fields. bind must run after the target's content view
 * is set, because every lookup searches source for an id.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AccountBindActivity$$ViewBinder<T extends AccountBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. Each result is cast into a field or given a
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description names the member in that error. A layout missing any of these ids stops binding
    // at that id.
    view = finder.findRequiredView(source, R.id.account_bind_tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.account_bind_tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.account_bind_tv_qq_number, "field 'tvQQNumber'");
    target.tvQQNumber = finder.castView(view, R.id.account_bind_tv_qq_number, "field 'tvQQNumber'");
    view = finder.findRequiredView(source, R.id.account_bind_tv_wb_number, "field 'tvWbNumber'");
    target.tvWbNumber = finder.castView(view, R.id.account_bind_tv_wb_number, "field 'tvWbNumber'");
    view = finder.findRequiredView(source, R.id.account_bind_tv_wx_number, "field 'tvWXNumber'");
    target.tvWXNumber = finder.castView(view, R.id.account_bind_tv_wx_number, "field 'tvWXNumber'");
    view = finder.findRequiredView(source, R.id.account_bind_tv_email_number, "field 'tvEmailNumber'");
    target.tvEmailNumber = finder.castView(view, R.id.account_bind_tv_email_number, "field 'tvEmailNumber'");
    // From here on the row views are not kept in fields. Each only gets a listener built from this
    // binder and the target.
    view = finder.findRequiredView(source, R.id.account_bind_tv_phone, "method 'onPhoneClick'");
    view.setOnClickListener(new PhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.account_bind_tv_wb, "method 'onWBClick'");
    view.setOnClickListener(new SinaClickListener(this, target));
    view = finder.findRequiredView(source, R.id.account_bind_tv_qq, "method 'onQQClick'");
    view.setOnClickListener(new QQClickListener(this, target));
    view = finder.findRequiredView(source, R.id.account_bind_tv_wx, "method 'onWXClick'");
    view.setOnClickListener(new WXClickListener(this, target));
    view = finder.findRequiredView(source, R.id.account_bind_tv_email, "method 'onEmailClick'");
    view.setOnClickListener(new EmailClickListener(this, target));
  }

  /**
   * Only the five fields are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvPhoneNumber = null;
    target.tvQQNumber = null;
    target.tvWbNumber = null;
    target.tvWXNumber = null;
    target.tvEmailNumber = null;
  }
}
