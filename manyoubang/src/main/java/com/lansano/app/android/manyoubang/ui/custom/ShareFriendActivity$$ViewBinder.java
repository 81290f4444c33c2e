/*
 * Looks up the friend list, the search TextView and the back button in the source, and assigns the
 * first two to mListView and tvSearch. Item clicks on the list go to ShareFriendItemClickListener
 * and clicks on the back button go to ShareFriendBackClickListener, each built with this binder
 * and the target. unbind clears mListView and tvSearch.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class ShareFriendActivity$$ViewBinder<T extends ShareFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup of share_friend_lv serves both the field and the item-click binding, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.share_friend_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.share_friend_lv, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new ShareFriendItemClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.common_search_tv, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.common_search_tv, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.share_friend_tv_back, "method 'onBackClick'");
    view.setOnClickListener(
      new ShareFriendBackClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvSearch = null;
  }
}
