/*
 * Connects SignUpSetSexActivity to its layout. bind finds each required view by id and casts it
 * into the activity's eight fields. It then attaches debounced click handlers on the back and next
 * views that call onPreviousClick and onNextClick. unbind nulls the eight fields again.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.lansano.app.android.manyoubang.R;

public class SignUpSetSexActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.my.SignUpSetSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description when the id is missing from source, so the
    // layout must contain every one of these ids, the PieChart included.
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.sign_up_set_sex_chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_rg, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.sign_up_set_sex_rg, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_rl_ratio, "field 'rlSexRatio'");
    target.rlSexRatio = finder.castView(view, R.id.sign_up_set_sex_rl_ratio, "field 'rlSexRatio'");
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.sign_up_set_sex_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.sign_up_set_sex_tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_tv_sex_hint, "field 'tvSexHint'");
    target.tvSexHint = finder.castView(view, R.id.sign_up_set_sex_tv_sex_hint, "field 'tvSexHint'");
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_tv_male, "field 'tvMale'");
    target.tvMale = finder.castView(view, R.id.sign_up_set_sex_tv_male, "field 'tvMale'");
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_tv_female, "field 'tvFemale'");
    target.tvFemale = finder.castView(view, R.id.sign_up_set_sex_tv_female, "field 'tvFemale'");
    // Back and next are wired only for clicks and have no field, which is why unbind leaves them
    // out.
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_tv_back, "method 'onPreviousClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onPreviousClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_set_sex_tv_next, "method 'onNextClick'");
    // The debouncing listener drops a rapid repeat tap, which keeps a double tap from calling
    // onNextClick twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onNextClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners remain on their views.
    target.mChart = null;
    target.rgSex = null;
    target.rlSexRatio = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.tvSexHint = null;
    target.tvMale = null;
    target.tvFemale = null;
  }
}
