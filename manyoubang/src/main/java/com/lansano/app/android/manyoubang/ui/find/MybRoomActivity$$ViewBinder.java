/*
 * Generated ButterKnife binder for MybRoomActivity. ButterKnife.bind(this) runs bind, which copies
 * the activity's four annotated views into its fields and sends create-button clicks to
 * OnCreateClick; unbind clears the same four fields.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class MybRoomActivity$$ViewBinder<T extends MybRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the inflated layout, so every id bound
    // here must exist in find_myb_room.
    view = finder.findRequiredView(source, R.id.find_myb_group_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.find_myb_group_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.find_myb_group_tv_create, "field 'tvCreate' and method 'OnCreateClick'");
    target.tvCreate = finder.castView(view, R.id.find_myb_group_tv_create, "field 'tvCreate'");
    // The debouncing listener ignores a click that follows another too quickly, so a burst of taps
    // does not start CreateMybRoomActivity repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnCreateClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_myb_room_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.find_myb_room_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.find_myb_group_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.find_myb_group_indicator, "field 'indicator'");
  }

  /**
   * Only the view fields are cleared; the click listener set in bind stays on the create view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCreate = null;
    target.mViewPager = null;
    target.indicator = null;
  }
}
