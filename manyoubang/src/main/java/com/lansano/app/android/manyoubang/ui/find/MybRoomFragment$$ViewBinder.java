/*
 * Generated ButterKnife binder for MybRoomFragment. bind looks up the search text view and the
 * progress bar in the fragment's root view and stores them, failing if either id is absent; unbind
 * sets both fields back to null.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MybRoomFragment$$ViewBinder<T extends MybRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_search_tv, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.common_search_tv, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.find_myb_room_item_pb, "field 'pbContent'");
    target.pbContent = finder.castView(view, R.id.find_myb_room_item_pb, "field 'pbContent'");
  }

  @Override public void unbind(T target) {
    target.tvSearch = null;
    target.pbContent = null;
  }
}
