/*
 * Binds SelectUserActivity's list field and routes its item clicks to onItemClick.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectUserActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.message.SelectUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the description names both members.
    view = finder.findRequiredView(source, R.id.msg_select_user_lv, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.msg_select_user_lv, "field 'mListView'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  @SuppressWarnings("UnusedDeclaration")
  @Override public void unbind(T target) {
    // Only the field reference is cleared; the item listener stays attached to the list.
    target.mListView = null;
  }
}
