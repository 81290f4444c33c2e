/*
 * Links DrugGuideActivity's mListView to the find_drug_guide_lv view: bind finds it as required,
 * casts and stores it, and unbind sets the field back to null.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DrugGuideActivity$$ViewBinder<T extends DrugGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_drug_guide_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.find_drug_guide_lv, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
