/*
 * Binds MybWebViewActivity's web view container and title text view to their layout views by id,
 * and clears both fields on unbind; findRequiredView fails if either id is missing from the
 * source.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MybWebViewActivity$$ViewBinder<T extends MybWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myb_web_view_container, "field 'mWebContainer'");
    target.mWebContainer = finder.castView(view, R.id.myb_web_view_container, "field 'mWebContainer'");
    view = finder.findRequiredView(source, R.id.myb_web_view_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.myb_web_view_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.mWebContainer = null;
    target.tvTitle = null;
  }
}
