/*
 * Finds the drug list by id and attaches an item-click listener that passes every argument to the
 * activity's onItemClick; nothing is kept in a field, so unbind clears nothing.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DynamicSearchMoreDrugActivity$$ViewBinder<T extends DynamicSearchMoreDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without this id stops binding with an error naming onItemClick.
    view = finder.findRequiredView(source, R.id.dynamic_search_more_drug_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
