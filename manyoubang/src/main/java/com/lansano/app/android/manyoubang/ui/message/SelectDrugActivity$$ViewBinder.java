/*
 * Connects SelectDrugActivity's views. bind finds the drug list, the search text and the
 * empty-state text, stores them in the target and attaches an item-click listener to the list; the
 * list view must be an AdapterView for that cast. unbind only nulls the three fields and leaves
 * the listener attached.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectDrugActivity$$ViewBinder<T extends SelectDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_select_drug_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.msg_select_drug_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new DrugListItemClickBinder(this, target));
    view = finder.findRequiredView(source, R.id.common_search_tv, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.common_search_tv, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.msg_select_drug_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.msg_select_drug_tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.tvSearch = null;
    target.tvEmpty = null;
  }
}
