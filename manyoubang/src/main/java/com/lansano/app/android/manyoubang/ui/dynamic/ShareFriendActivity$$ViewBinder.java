/*
 * Connects the share-to-friend screen. bind fetches the list view and routes its item clicks to
 * onItemClick, then fetches the search text view and gives the back button a debounced click that
 * calls onBackClick. unbind clears the two stored fields, and the back button has nothing to clear
 * because it is kept only for its listener.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class ShareFriendActivity$$ViewBinder<T extends ShareFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_friend_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.share_friend_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.common_search_tv, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.common_search_tv, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.share_friend_tv_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.tvSearch = null;
  }
}
