/*
 * Connects FindWeSaidActivity's title, filter bar, two filter labels and empty-state text to its
 * layout, and routes label clicks and list item clicks to the activity. bind does the lookups
 * through the Finder and must run before the fields are used; unbind nulls them again.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.lansano.app.android.manyoubang.R;

public class FindWeSaidActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.find.FindWeSaidActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required; the quoted text names the field or method in the Finder's
    // message if the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.topic_list_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.topic_list_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.find_friend_list_ll_filter, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.find_friend_list_ll_filter, "field 'llFilter'");
    view = finder.findRequiredView(source, R.id.find_friend_list_disease, "field 'tvDisease' and method 'onDiseaseClick'");
    target.tvDisease = finder.castView(view, R.id.find_friend_list_disease, "field 'tvDisease'");
    // Debounced so that a burst of taps on the group label calls onDiseaseClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onDiseaseClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.find_friend_list_recommend, "field 'tvRecommend' and method 'onRecommendClick'");
    target.tvRecommend = finder.castView(view, R.id.find_friend_list_recommend, "field 'tvRecommend'");
    // This label's clicks go to onRecommendClick, which on this screen opens the type filter.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onRecommendClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.find_friend_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.find_friend_tv_empty, "field 'tvEmpty'");
    // No field is kept for the list; the view is cast to AdapterView just to attach the item
    // listener, so the layout element with this id must be one.
    view = finder.findRequiredView(source, R.id.find_friend_lv, "method 'onItemClick'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> parent,
          android.view.View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
  }

  /**
   * Clears the five bound fields, leaving the listeners attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llFilter = null;
    target.tvDisease = null;
    target.tvRecommend = null;
    target.tvEmpty = null;
  }
}
