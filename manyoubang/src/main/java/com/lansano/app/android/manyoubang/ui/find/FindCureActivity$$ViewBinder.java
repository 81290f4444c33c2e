/*
 * Connects FindCureActivity to its layout. bind looks up each view in source by id and stores five
 * of them in the target's fields. It attaches click listeners to the disease and filter texts and
 * an item-click listener to the list. unbind sets the five fields back to null and leaves the
 * listeners on the views.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class FindCureActivity$$ViewBinder<T extends FindCureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is not in
    // source, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.topic_list_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.topic_list_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.find_friend_list_ll_filter, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.find_friend_list_ll_filter, "field 'llFilter'");
    view = finder.findRequiredView(source, R.id.find_friend_list_disease, "field 'tvDisease' and method 'onDiseaseClick'");
    target.tvDisease = finder.castView(view, R.id.find_friend_list_disease, "field 'tvDisease'");
    view.setOnClickListener(new DiseaseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.find_friend_list_recommend, "field 'tvRecommend' and method 'onRecommendClick'");
    target.tvRecommend = finder.castView(view, R.id.find_friend_list_recommend, "field 'tvRecommend'");
    view.setOnClickListener(new RecommendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.find_friend_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.find_friend_tv_empty, "field 'tvEmpty'");
    // The list is looked up only to attach the item listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.find_friend_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new CureItemClickListener2(this, target));
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llFilter = null;
    target.tvDisease = null;
    target.tvRecommend = null;
    target.tvEmpty = null;
  }
}
