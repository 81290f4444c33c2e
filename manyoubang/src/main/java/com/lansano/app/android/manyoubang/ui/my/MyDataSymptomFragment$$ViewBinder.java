/*
 * Puts data_common_plv into MyDataSymptomFragment's mPListView and sets it back to null on unbind.
 * MyDataCureFragment's binder uses the same id because both fragments inflate my_data_common_plv.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MyDataSymptomFragment$$ViewBinder<T extends MyDataSymptomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_common_plv, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.data_common_plv, "field 'mPListView'");
  }

  @Override
  public void unbind(T target) {
    target.mPListView = null;
  }
}
