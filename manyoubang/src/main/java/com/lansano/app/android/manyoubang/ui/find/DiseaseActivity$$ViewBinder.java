/*
 * Links DiseaseActivity's mPListView to the find_disease_lv view: bind finds it as required, casts
 * and stores it, and unbind sets the field back to null.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DiseaseActivity$$ViewBinder<T extends DiseaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when the view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.find_disease_lv, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.find_disease_lv, "field 'mPListView'");
  }

  @Override public void unbind(T target) {
    target.mPListView = null;
  }
}
