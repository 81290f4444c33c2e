/*
 * Wires a TodayTopicActivity's topic list. bind finds the required list view by id and attaches a
 * TopicItemClickListener3 built from this binder and the target. unbind has no fields to clear.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class TodayTopicActivity$$ViewBinder<T extends TodayTopicActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, the required-view lookup fails, and its message names the onItemClick
    // method.
    view = finder.findRequiredView(source, R.id.find_today_topic_lv, "method \'onItemClick\'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new TopicItemClickListener3(this, target)
    );
  }

  @Override public void unbind(T target) {
  }
}
