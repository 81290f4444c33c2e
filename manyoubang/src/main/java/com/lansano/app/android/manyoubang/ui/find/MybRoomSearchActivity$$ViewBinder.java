/*
 * Generated ButterKnife binder for MybRoomSearchActivity. It stores the keyword input and the
 * empty-state view, sends clicks on the header cancel button to onCancelClick, and sends item
 * clicks on the result list to onItemClick.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MybRoomSearchActivity$$ViewBinder<T extends MybRoomSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header_search_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_header_search_edt, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.myb_room_search_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.myb_room_search_tv_empty, "field 'tvEmpty'");
    // Views bound only for a method are not kept in fields. The casts require the cancel view to
    // be a View and the list to be an AdapterView.
    view = finder.findRequiredView(source, R.id.common_header_search_cancel, "method 'onCancelClick'");
    ((android.view.View) view).setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(android.view.View p0) {
        target.onCancelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myb_room_search_lv, "method 'onItemClick'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override public void onItemClick(android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener and the item listener stay on their views.
   */
  @Override public void unbind(T target) {
    target.edtKeyword = null;
    target.tvEmpty = null;
  }
}
