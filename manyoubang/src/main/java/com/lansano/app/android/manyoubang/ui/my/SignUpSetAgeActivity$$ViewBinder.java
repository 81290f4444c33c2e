/*
 * Connects SignUpSetAgeActivity to its inflated layout. bind looks up each required view by id in
 * the source, casts it and stores it in the matching field of the target, then attaches click
 * listeners to the back and next views. unbind clears the eight view fields again so the activity
 * no longer holds them, but the click listeners set in bind stay on their views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SignUpSetAgeActivity$$ViewBinder<T extends SignUpSetAgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a description of the field or method that needs the view, so a missing
    // id can be reported by name; one view local is reused for every lookup.
    view = finder.findRequiredView(source, R.id.sign_up_set_age_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.sign_up_set_age_chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_year, "field 'mPickYear'");
    target.mPickYear = finder.castView(view, R.id.sign_up_set_age_year, "field 'mPickYear'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_month, "field 'mPickMonth'");
    target.mPickMonth = finder.castView(view, R.id.sign_up_set_age_month, "field 'mPickMonth'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_day, "field 'mPickDay'");
    target.mPickDay = finder.castView(view, R.id.sign_up_set_age_day, "field 'mPickDay'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_tv_distribute, "field 'tvDistribute'");
    target.tvDistribute = finder.castView(view, R.id.sign_up_set_age_tv_distribute, "field 'tvDistribute'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.sign_up_set_age_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.sign_up_set_age_tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.sign_up_set_age_ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.sign_up_set_age_tv_back, "method 'onPreviousClick'");
    // The listener is built with both this binder and the target activity; the next view below is
    // wired the same way with its own listener class.
    view.setOnClickListener(
      new BackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.sign_up_set_age_tv_next, "method 'onNextClick'");
    view.setOnClickListener(
      new NextClickListener(this, target)
    );
  }

  @Override
  public void unbind(T target) {
    target.mChart = null;
    target.mPickYear = null;
    target.mPickMonth = null;
    target.mPickDay = null;
    target.tvDistribute = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.llDate = null;
  }
}
