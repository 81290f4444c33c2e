/*
 * Connects DynamicFilterFragment to its inflated view. The tag list and type grid are stored in
 * fields and given item-click listeners, the content layout and progress bar are stored, and the
 * clear, cancel and confirm texts get click listeners. unbind nulls the four stored fields but
 * leaves the listeners on the views.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DynamicFilterFragment$$ViewBinder<T extends DynamicFilterFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list and the grid both route to the same handler name; the fragment's onItemClick tells
    // them apart by comparing the parent with these two fields, so both fields must be assigned.
    view = finder.findRequiredView(source, R.id.dynamic_filter_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.dynamic_filter_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new FilterListItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dynamic_filter_gv, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = finder.castView(view, R.id.dynamic_filter_gv, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new FilterGridItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dynamic_filter_ll, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.dynamic_filter_ll, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.dynamic_filter_pb, "field 'pbContent'");
    target.pbContent = finder.castView(view, R.id.dynamic_filter_pb, "field 'pbContent'");
    // These three views are looked up only to attach listeners and are not stored.
    view = finder.findRequiredView(source, R.id.dynamic_filter_tv_clear, "method 'onClearClick'");
    view.setOnClickListener(new FilterClearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dynamic_filter_tv_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new FilterCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dynamic_filter_tv_confirm, "method 'onConFirmClick'");
    view.setOnClickListener(new FilterConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mGridView = null;
    target.llContent = null;
    target.pbContent = null;
  }
}
