/*
 * Binds CollectActivity's view pager and tab indicator into the fields that init uses, and unbind
 * clears both. The lookups throw if either id is missing from the layout.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.lansano.app.android.manyoubang.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_collect_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.my_collect_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.my_collect_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.my_collect_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.indicator = null;
  }
}
