/*
 * Connects MybRoomSearchLabelFragment's three annotated view fields to views in an inflated
 * layout, and clears them again. bind looks up each id as a required view and casts it to the
 * field's type, so a layout missing any of the ids fails at bind time instead of leaving a null
 * field. unbind nulls the same three fields.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MybRoomSearchLabelFragment$$ViewBinder<T extends MybRoomSearchLabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_search_tv, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.common_search_tv, "field 'tvSearch'");
    view = (View) finder.findRequiredView(source, R.id.find_select_label_ll, "field 'llLabel'");
    target.llLabel = finder.castView(view, R.id.find_select_label_ll, "field 'llLabel'");
    view = (View) finder.findRequiredView(source, R.id.find_select_label_pb, "field 'pbContent'");
    target.pbContent = finder.castView(view, R.id.find_select_label_pb, "field 'pbContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvSearch = null;
    target.llLabel = null;
    target.pbContent = null;
  }
}
