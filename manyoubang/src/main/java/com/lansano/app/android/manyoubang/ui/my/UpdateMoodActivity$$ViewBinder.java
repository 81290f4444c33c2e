/*
 * Connects UpdateMoodActivity to its layout. For the time label and each of the five mood icons,
 * bind looks the view up once, stores it on the target and attaches a click listener built from
 * this binder and the target. The OK button gets a listener only. unbind nulls the six stored
 * fields but leaves every listener attached.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.manyoubang.R;

/**
 * 更新心情界面
 */
public class UpdateMoodActivity$$ViewBinder<T extends UpdateMoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string, naming both the field and the handler method, is the text a
    // missing-view error reports for this id.
    view = (View) finder.findRequiredView(source, R.id.my_update_mood_rtv_time, "field 'rtvTime' and method 'onTimeClick'");
    target.rtvTime = finder.castView(view, R.id.my_update_mood_rtv_time, "field 'rtvTime'");
    view.setOnClickListener(new MoodTimeClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_update_mood_iv_good, "field 'ivGood' and method 'onGoodClick'");
    target.ivGood = finder.castView(view, R.id.my_update_mood_iv_good, "field 'ivGood'");
    view.setOnClickListener(new MoodGoodClickListener2(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_update_mood_iv_very_good, "field 'ivVeryGood' and method 'onVeryGoodClick'");
    target.ivVeryGood = finder.castView(view, R.id.my_update_mood_iv_very_good, "field 'ivVeryGood'");
    view.setOnClickListener(new MoodVeryGoodClickListener2(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_update_mood_iv_medium, "field 'ivMedium' and method 'onMediumClick'");
    target.ivMedium = finder.castView(view, R.id.my_update_mood_iv_medium, "field 'ivMedium'");
    view.setOnClickListener(new MoodMediumClickListener2(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_update_mood_iv_bad, "field 'ivBad' and method 'onBadClick'");
    target.ivBad = finder.castView(view, R.id.my_update_mood_iv_bad, "field 'ivBad'");
    view.setOnClickListener(new MoodBadClickListener2(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_update_mood_iv_very_bad, "field 'ivVeryBad' and method 'onVeryBadClick'");
    target.ivVeryBad = finder.castView(view, R.id.my_update_mood_iv_very_bad, "field 'ivVeryBad'");
    view.setOnClickListener(new MoodVeryBadClickListener2(this, target));
    // The OK view is not kept on the target; it only needs its click listener.
    view = (View) finder.findRequiredView(source, R.id.my_update_mood_rtv_ok, "method 'onOkClick'");
    view.setOnClickListener(new MoodOkClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.rtvTime = null;
    target.ivGood = null;
    target.ivVeryGood = null;
    target.ivMedium = null;
    target.ivBad = null;
    target.ivVeryBad = null;
  }
}
