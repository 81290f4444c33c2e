/*
 * Binds FindFriendFragment's filter bar, its disease and sort labels and its empty text to the
 * fragment's fields. It attaches debounced click listeners that call onDiseaseClick and
 * onRecommendClick, and it routes list row taps to onItemClick. No field holds the list, and
 * unbind resets the four view fields to null while the listeners stay attached.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class FindFriendFragment$$ViewBinder<T extends FindFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws if the layout lacks that id, with the quoted field or
    // method name in the message, so a layout change must keep all five ids.
    view = finder.findRequiredView(source, R.id.find_friend_list_ll_filter, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.find_friend_list_ll_filter, "field 'llFilter'");
    view = finder.findRequiredView(source, R.id.find_friend_list_disease, "field 'tvDisease' and method 'onDiseaseClick'");
    target.tvDisease = finder.castView(view, R.id.find_friend_list_disease, "field 'tvDisease'");
    // While a click is being handled, the debouncing wrapper ignores more clicks, so a quick
    // double tap calls onDiseaseClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDiseaseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_friend_list_recommend, "field 'tvRecommend' and method 'onRecommendClick'");
    target.tvRecommend = finder.castView(view, R.id.find_friend_list_recommend, "field 'tvRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecommendClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_friend_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.find_friend_tv_empty, "field 'tvEmpty'");
    // The list view is cast to AdapterView only to set its item-click listener; no field stores
    // it.
    view = finder.findRequiredView(source, R.id.find_friend_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  @Override public void unbind(T target) {
    target.llFilter = null;
    target.tvDisease = null;
    target.tvRecommend = null;
    target.tvEmpty = null;
  }
}
