/*
 * Finds the required list drug_who_use_lv in the source and sends its item clicks to the
 * activity's onItemClick through DrugWhoUseItemClickListener. unbind has nothing to clear because
 * no field is bound.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DrugWhoUseActivity$$ViewBinder<T extends DrugWhoUseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drug_who_use_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new DrugWhoUseItemClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    
  }
}
