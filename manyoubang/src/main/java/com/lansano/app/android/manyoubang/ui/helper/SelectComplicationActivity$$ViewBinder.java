/*
 * Binds the complication selection screen's views to its activity. It looks up the scroll view and
 * the list by id, stores them on the target, and routes list item clicks and the two completion
 * buttons to listener classes built from the binder and the target. unbind clears both view fields
 * so the activity keeps no view references after unbinding.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectComplicationActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.helper.SelectComplicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helper_select_complication_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.helper_select_complication_sv, "field 'mScrollView'");
    // The one list view found here is both cast into mListView and given the item click listener,
    // so a missing id fails the lookup for both.
    view = finder.findRequiredView(source, R.id.helper_select_complication_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.helper_select_complication_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new SymptomItemClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.helper_select_complication_rtv_complete, "method 'onCompleteClick'");
    view.setOnClickListener(
      new SymptomCompleteClickListener(this, target)
    );
    // Both the complete view and the ok view are wired, and both descriptions name onCompleteClick
    // as their handler.
    view = finder.findRequiredView(source, R.id.helper_select_complication_tv_ok, "method 'onCompleteClick'");
    view.setOnClickListener(
      new SymptomOkClickListener(this, target)
    );
  }
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mListView = null;
  }
}
