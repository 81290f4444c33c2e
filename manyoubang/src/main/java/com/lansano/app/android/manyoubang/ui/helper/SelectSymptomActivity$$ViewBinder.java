/*
 * Generated ButterKnife binder that connects SelectSymptomActivity's layout views to its fields
 * and click handlers. bind looks up each view by ID in the source, assigns the scroll view, list
 * view and add-text fields, and attaches a separate listener object to the save text and to the OK
 * view; unbind clears only the three field references.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectSymptomActivity$$ViewBinder<T extends SelectSymptomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is missing from the layout, quoting the description in its
    // message; castView does the same when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.helper_select_symptom_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.helper_select_symptom_sv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.helper_select_symptom_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.helper_select_symptom_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.helper_select_symptom_tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.helper_select_symptom_tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.helper_select_symptom_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(
      new SaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.helper_select_symptom_rtv_ok, "method 'onSaveClick'");
    view.setOnClickListener(
      new OkClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mListView = null;
    target.tvAdd = null;
  }
}
