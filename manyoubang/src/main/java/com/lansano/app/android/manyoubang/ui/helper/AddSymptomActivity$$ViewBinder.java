/*
 * Connects AddSymptomActivity's views and clicks to its layout. bind looks up the list view and
 * edit text by id, casts them into the activity's fields, and routes clicks on the add and OK
 * views to onAddClick and onOkClick through debouncing listeners. findRequiredView fails when an
 * id is missing from source, so the layout must contain all four ids. unbind clears only the two
 * fields and leaves the click listeners on their views.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.view.MybListView;

public class AddSymptomActivity$$ViewBinder<T extends AddSymptomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helper_add_symptom_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.helper_add_symptom_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.helper_add_symptom_edt, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.helper_add_symptom_edt, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.helper_add_symptom_rtv_add, "method 'onAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = finder.findRequiredView(source, R.id.helper_add_symptom_tv_ok, "method 'onOkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEditText = null;
  }
}
