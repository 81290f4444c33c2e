/*
 * Binds HelperFragment's views from its layout. bind finds the rating bar, chat list and action
 * container by id and stores them in the target's fields, then gives the data text view a
 * debounced click that calls onDataClick. unbind clears the three fields.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class HelperFragment$$ViewBinder<T extends HelperFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout that lacks any of these views fails
    // binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.helper_rb_star, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.helper_rb_star, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.helper_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.helper_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.helper_fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.helper_fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.helper_tv_data, "method 'onDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ratingBar = null;
    target.mListView = null;
    target.flContainer = null;
  }
}
