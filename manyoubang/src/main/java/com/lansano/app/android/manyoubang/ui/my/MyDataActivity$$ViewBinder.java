/*
 * Puts the views with ids my_data_vp and my_data_indicator into MyDataActivity's mViewPager and
 * indicator fields, and sets both fields back to null on unbind so the activity no longer holds
 * those views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted field name only labels that
    // error.
    view = finder.findRequiredView(source, R.id.my_data_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.my_data_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.my_data_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.my_data_indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.indicator = null;
  }
}
