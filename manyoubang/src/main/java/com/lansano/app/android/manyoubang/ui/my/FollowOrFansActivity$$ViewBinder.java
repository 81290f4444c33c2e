/*
 * Connects FollowOrFansActivity to its layout. bind fills the title, empty-state text, list and
 * search field, and attaches an item-click listener that calls onItemClick. The list needs one
 * required lookup, used both for the field and for the listener, so the view is found once and
 * also cast. unbind clears all four fields and leaves the list's listener in place.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class FollowOrFansActivity$$ViewBinder<T extends FollowOrFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_follow_fans_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.my_follow_fans_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_follow_fans_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.my_follow_fans_tv_empty, "field 'tvEmpty'");
    // One lookup covers both the field and the click listener, so the description names both uses
    // in a missing-view error.
    view = finder.findRequiredView(source, R.id.my_follow_fans_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.my_follow_fans_lv, "field 'mListView'");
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
    view = finder.findRequiredView(source, R.id.common_search_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_search_edt, "field 'edtKeyword'");
  }

  /**
   * Only fields are released; the item listener remains on the list view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvEmpty = null;
    target.mListView = null;
    target.edtKeyword = null;
  }
}
