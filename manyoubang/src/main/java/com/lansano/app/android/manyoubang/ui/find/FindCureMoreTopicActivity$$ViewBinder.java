/*
 * Attaches an item-click listener to the topic list; its description names onItemClick as the
 * handler. With no bound fields, unbind is empty.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class FindCureMoreTopicActivity$$ViewBinder<T extends FindCureMoreTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_cure_more_topic_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new TopicItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
