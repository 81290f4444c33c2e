/*
 * Binds the share search screen: bind finds the keyword field and the pinned-header list and
 * stores them in the target, then gives the cancel button a debounced listener that calls
 * onCancelClick. unbind clears only the two stored fields, since the cancel button is not kept.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class ShareFriendSearchActivity$$ViewBinder<T extends ShareFriendSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_header_search_edt, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.common_header_search_edt, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.share_friend_search_plv, "field 'mPListView'");
    target.mPListView = finder.castView(view, R.id.share_friend_search_plv, "field 'mPListView'");
    view = finder.findRequiredView(source, R.id.common_header_search_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtKeyword = null;
    target.mPListView = null;
  }
}
