/*
 * Binds DynamicSearchMoreUserActivity's views. The title TextView goes into tvTitle, and the user
 * list gets a UserItemClickListener built from this binder and the target. unbind nulls tvTitle
 * only; it leaves the click listener on the list view.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DynamicSearchMoreUserActivity$$ViewBinder<T extends DynamicSearchMoreUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_search_more_user_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.dynamic_search_more_user_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dynamic_search_more_user_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new UserItemClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
