/*
 * Binds a DynamicSearchActivity to its layout by id. The empty-state image, the pinned-header
 * result list and the search field are stored in fields, and the cancel view gets a click listener
 * that calls onCancelClick. unbind nulls the three fields.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class DynamicSearchActivity$$ViewBinder<T extends DynamicSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_search_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.dynamic_search_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.dynamic_search_lv, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.dynamic_search_lv, "field 'mPListView'");
    view = finder.findRequiredView(source, R.id.common_header_search_edt, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.common_header_search_edt, "field 'edtSearch'");
    // The cancel view is not stored; its debouncing listener ignores repeat clicks that come
    // before it re-enables itself.
    view = finder.findRequiredView(source, R.id.common_header_search_cancel, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivEmpty = null;
    target.mPListView = null;
    target.edtSearch = null;
  }
}
