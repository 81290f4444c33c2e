/*
 * Connects StarExplanationActivity to its layout through ButterKnife. bind looks up the
 * current-star and explanation TextViews by id in source, casts them and stores them on the
 * target, and fails if either view is missing. unbind sets both fields back to null.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class StarExplanationActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.my.StarExplanationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvCurStar = finder.castView((View) finder.findRequiredView(source, R.id.my_star_explanation_tv_cur_star, "field 'tvCurStar'"), R.id.my_star_explanation_tv_cur_star, "field 'tvCurStar'");
    target.tvExplanation = finder.castView((View) finder.findRequiredView(source, R.id.my_star_explanation_tv, "field 'tvExplanation'"), R.id.my_star_explanation_tv, "field 'tvExplanation'");
  }

  @Override public void unbind(T target) {
    target.tvCurStar = null;
    target.tvExplanation = null;
  }
}
