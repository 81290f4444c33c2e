/*
 * Connects DoctorHomepageActivity to its layout. bind looks up the title bar into rlNarBar, gives
 * the "more" icon a debounced click handler that calls onMoreClick, and gives the list an
 * item-click listener that passes all four arguments to onItemClick. A required lookup fails if
 * the id is missing from the layout.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DoctorHomepageActivity$$ViewBinder<T extends DoctorHomepageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_doctor_homepage_rl_bar, "field 'rlNarBar'");
    target.rlNarBar = finder.castView(view, R.id.my_doctor_homepage_rl_bar, "field 'rlNarBar'");
    view = finder.findRequiredView(source, R.id.my_doctor_homepage_iv_more, "method 'onMoreClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMoreClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_doctor_homepage_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Only the field is cleared here; the two listeners stay attached to their views until those
   * views are dropped.
   */
  @Override public void unbind(T target) {
    target.rlNarBar = null;
  }
}
