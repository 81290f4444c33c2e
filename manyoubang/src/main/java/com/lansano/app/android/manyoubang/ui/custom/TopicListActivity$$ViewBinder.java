/*
 * Wires TopicListActivity to its layout: it finds the title, write button and topic list by id,
 * stores the title in tvTitle, and attaches listeners that forward clicks to the activity's
 * handlers. unbind clears the one stored field.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class TopicListActivity$$ViewBinder<T extends TopicListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.topic_list_tv_title, "field 'tvTitle' and method 'onTitleClick'");
    target.tvTitle = finder.castView(view, R.id.topic_list_tv_title, "field 'tvTitle'");
    view.setOnClickListener(new TopicTitleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.topic_list_iv_write, "method 'onWriteClick'");
    view.setOnClickListener(new TopicWriteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.topic_list_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new TopicItemClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
