/*
 * Connects an AtUserActivity to its layout: bind finds each view by id, stores it in the matching
 * field and routes list-item and back-view taps to the activity's handlers, while unbind nulls the
 * stored fields.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class AtUserActivity$$ViewBinder<T extends AtUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field or method when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.at_user_tv_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.at_user_tv_remind, "field 'tvRemind'");
    // One list view is both kept in mListView and given an item listener that hands all four
    // arguments on unchanged.
    view = finder.findRequiredView(source, R.id.at_user_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.at_user_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.at_user_side_bar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.at_user_side_bar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.common_search_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_search_edt, "field 'edtKeyword'");
    // The back view is not kept in a field; its debouncing listener ignores clicks that arrive
    // before it re-enables itself.
    view = finder.findRequiredView(source, R.id.at_user_tv_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvRemind = null;
    target.mListView = null;
    target.indexBar = null;
    target.edtKeyword = null;
  }
}
