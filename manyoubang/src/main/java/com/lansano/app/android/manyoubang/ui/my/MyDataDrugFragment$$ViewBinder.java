/*
 * Puts the view with id my_data_drug_lv into MyDataDrugFragment's mListView after casting it, and
 * sets that field back to null on unbind.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MyDataDrugFragment$$ViewBinder<T extends MyDataDrugFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_data_drug_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.my_data_drug_lv, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
