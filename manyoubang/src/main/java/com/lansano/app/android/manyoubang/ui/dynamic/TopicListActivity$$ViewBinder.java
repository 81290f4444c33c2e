/*
 * Connects a TopicListActivity to its layout: bind looks up the title view and the topic list in
 * source, stores the title in tvTitle, and routes title clicks to onTitleClick and row clicks to
 * onItemClick, while unbind only clears tvTitle.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class TopicListActivity$$ViewBinder<T extends TopicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so both views must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.topic_list_tv_title, "field 'tvTitle' and method 'onTitleClick'");
    target.tvTitle = finder.castView(view, R.id.topic_list_tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_list_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
