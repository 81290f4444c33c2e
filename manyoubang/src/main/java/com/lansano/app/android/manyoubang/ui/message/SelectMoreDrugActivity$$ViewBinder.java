/*
 * Connects the drug list screen's list view to its activity: bind finds the list by id and
 * installs an item click listener that passes all four arguments unchanged to the activity's
 * onItemClick.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectMoreDrugActivity$$ViewBinder<T extends SelectMoreDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.msg_select_more_drug_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  /**
   * Empty because bind stores no view in the target, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
