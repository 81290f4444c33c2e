/*
 * Binds DiseaseCureDrugActivity: tvTitle is found, cast and stored, while the find_disease_cure_lv
 * list is found only to receive a CureItemClickListener and is not kept.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DiseaseCureDrugActivity$$ViewBinder<T extends DiseaseCureDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_disease_cure_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.find_disease_cure_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.find_disease_cure_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new CureItemClickListener(this, target));
  }

  /**
   * Only tvTitle is cleared here; the item click listener stays on the list view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
