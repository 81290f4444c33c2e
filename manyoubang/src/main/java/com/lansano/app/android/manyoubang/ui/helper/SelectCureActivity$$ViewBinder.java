/*
 * Binds the cure selection screen's views to its activity. It stores the scroll view, the list and
 * the add text view on the target. It also attaches listener classes for list item clicks, the
 * complete and ok buttons, and the shared search button.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectCureActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.helper.SelectCureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helper_select_cure_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.helper_select_cure_sv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.helper_select_cure_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.helper_select_cure_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new CureItemClickListener(this, target)
    );
    // tvAdd is stored only as a field, with no listener attached here; taps on it are handled by
    // the clickable span that the activity sets up.
    view = finder.findRequiredView(source, R.id.helper_select_cure_tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.helper_select_cure_tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.helper_select_cure_rtv_complete, "method 'onCompleteClick'");
    view.setOnClickListener(
      new CureCompleteClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.helper_select_cure_tv_ok, "method 'onCompleteClick'");
    view.setOnClickListener(
      new CureOkClickListener(this, target)
    );
    // The search view uses a common id shared with other layouts, and its description names
    // onSearchClick as the handler.
    view = finder.findRequiredView(source, R.id.common_search_tv, "method 'onSearchClick'");
    view.setOnClickListener(
      new SearchClickListener(this, target)
    );
  }
  /**
   * Only the three stored fields are cleared; listeners already set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mListView = null;
    target.tvAdd = null;
  }
}
