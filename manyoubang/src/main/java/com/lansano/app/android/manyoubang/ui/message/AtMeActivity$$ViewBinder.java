/*
 * Generated ButterKnife binder that attaches an item-click listener to AtMeActivity's required
 * list view; unbind is empty because no fields are bound.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AtMeActivity$$ViewBinder<T extends AtMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.at_me_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AtMeItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
