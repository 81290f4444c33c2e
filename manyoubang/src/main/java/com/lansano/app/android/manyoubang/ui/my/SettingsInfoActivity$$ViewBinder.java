/*
 * Connects SettingsInfoActivity's annotated view fields and click handlers to the views of its
 * inflated layout. bind runs after the layout is set and fills the fields. unbind clears those
 * same fields again.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SettingsInfoActivity$$ViewBinder<T extends SettingsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id shows up as soon as the screen opens.
    view = finder.findRequiredView(source, R.id.settings_info_iv_icon, "field 'ivIcon' and method 'onIconClick'");
    target.ivIcon = finder.castView(view, R.id.settings_info_iv_icon, "field 'ivIcon'");
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap opens the photo dialog once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_info_edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.settings_info_edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.settings_info_ll_pwd, "field 'llPwd'");
    target.llPwd = finder.castView(view, R.id.settings_info_ll_pwd, "field 'llPwd'");
    view = finder.findRequiredView(source, R.id.settings_info_edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.settings_info_edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.settings_info_rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.settings_info_rg_sex, "field 'rgSex'");
    // The submit view only gets a listener and is never stored, which is why unbind has no field
    // for it.
    view = finder.findRequiredView(source, R.id.settings_info_tv_submit, "method 'onSubmitClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSubmitClick(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.edtName = null;
    target.llPwd = null;
    target.edtPwd = null;
    target.rgSex = null;
  }
}
