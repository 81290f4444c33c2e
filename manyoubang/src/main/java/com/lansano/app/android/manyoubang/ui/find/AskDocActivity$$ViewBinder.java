/*
 * Connects an AskDocActivity to its layout by looking up the pager and the tab indicator in source
 * and storing them in mViewPager and indicator; unbind sets both back to null, and no listeners
 * are attached.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class AskDocActivity$$ViewBinder<T extends AskDocActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_ask_doc_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.find_ask_doc_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.find_ask_doc_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.find_ask_doc_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.indicator = null;
  }
}
