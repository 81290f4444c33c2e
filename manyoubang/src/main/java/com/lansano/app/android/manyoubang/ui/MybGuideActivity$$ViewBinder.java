/*
 * Binds MybGuideActivity's ImageSwitcher field from source by id, casting it to the field's type,
 * and gives the same view a click listener built from this binder and the target; unbind clears
 * the field but leaves the listener.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MybGuideActivity$$ViewBinder<T extends MybGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myb_guide_is, "field 'isGuide' and method 'onGuideClick'");
    target.isGuide = finder.castView(view, R.id.myb_guide_is, "field 'isGuide'");
    ((View) view).setOnClickListener(
      new GuideClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.isGuide = null;
  }
}
