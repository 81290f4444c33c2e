/*
 * Binds the view with id main_iv_splash into the target's ivSplash field; findRequiredView fails
 * if that view is missing, and unbind clears the field again.
 */
package com.lansano.app.android.manyoubang;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.main_iv_splash, "field 'ivSplash'");
  }

  @Override
  public void unbind(T target) {
    target.ivSplash = null;
  }
}
