/*
 * Binds WelcomeActivity's view pager by id and wires the login and sign-up views to onLoginClick
 * and onSignUpClick; unbind clears only the pager, because the click listeners stay on the views.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.welcome_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.welcome_tv_login, "method 'onLoginClick'");
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // handled, so one tap does not start two activities.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLoginClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.welcome_tv_sign_up, "method 'onSignUpClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSignUpClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
