/*
 * Wires SignUpCompleteActivity's views: bind looks up each id in source through the finder and
 * casts it into the matching target field. It also attaches click listeners to the refresh and
 * next views. unbind sets the three view fields back to null.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SignUpCompleteActivity$$ViewBinder<T extends SignUpCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_up_complete_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sign_up_complete_sv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.sign_up_complete_rg, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.sign_up_complete_rg, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.sign_up_complete_tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.sign_up_complete_tv_hint, "field 'tvHint'");
    // The refresh and next views are looked up only to attach listeners and are not stored on the
    // target, so unbind has nothing of theirs to clear and the listeners stay on the views.
    view = finder.findRequiredView(source, R.id.sign_up_complete_tv_refresh, "method 'onRefreshClick'");
    view.setOnClickListener(new SignUpCompleteRefreshClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sign_up_complete_tv_next, "method 'onNextClick'");
    view.setOnClickListener(new SignUpCompleteNextClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mGridView = null;
    target.tvHint = null;
  }
}
