/*
 * Connects HomepageUserTopicActivity to its layout: the empty-state text goes into tvEmpty, and a
 * list item click calls onItemClick with all four arguments. The list itself gets no field here,
 * since the activity looks it up on its own. unbind clears tvEmpty only.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class HomepageUserTopicActivity$$ViewBinder<T extends HomepageUserTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_homepage_user_topic_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.my_homepage_user_topic_tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.my_homepage_user_topic_lv, "method 'onItemClick'");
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
  }

  @Override public void unbind(T target) {
    target.tvEmpty = null;
  }
}
