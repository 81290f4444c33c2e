/*
 * Binds an AddCureActivity. bind assigns the list view and edit text fields, then attaches click
 * listeners for the add and OK buttons, each built from this binder and the target. unbind nulls
 * both fields but leaves the listeners on the views.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AddCureActivity$$ViewBinder<T extends AddCureActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helper_add_cure_lv, "field 'mListView'");
    // castView converts the found view to the type of the mListView field.
    target.mListView = finder.castView(view, R.id.helper_add_cure_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.add_cure_edt, "field 'edtCure'");
    target.edtCure = finder.castView(view, R.id.add_cure_edt, "field 'edtCure'");
    view = finder.findRequiredView(source, R.id.add_cure_tv_add, "method 'onAddClick'");
    ((View) view).setOnClickListener(
      new AddCureClickListener(this, target)
    );
    // The OK button gets its own listener, which targets onOkClick.
    view = finder.findRequiredView(source, R.id.helper_add_cure_tv_ok, "method 'onOkClick'");
    ((View) view).setOnClickListener(
      new OkClickListener(this, target)
    );
  }

  /**
   * Only the two bound fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.edtCure = null;
  }
}
