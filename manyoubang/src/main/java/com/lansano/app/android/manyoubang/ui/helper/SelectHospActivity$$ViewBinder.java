/*
 * Wires SelectHospActivity to its layout for ButterKnife. bind looks up each required view in
 * source through the Finder and stores five of them in the activity's fields. It attaches click
 * listeners to five views and a touch listener to the speak view. unbind nulls the five fields
 * again. bind must run before any activity code reads tvCity, tvHosp, rlSpeak, tvContent or
 * ivSpeak.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SelectHospActivity$$ViewBinder<T extends SelectHospActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string if the id is absent from the inflated
    // layout, so every id used here must exist in helper_select_hosp.
    view = finder.findRequiredView(source, R.id.select_hosp_tv_city, "field 'tvCity' and method 'OnCityClick'");
    target.tvCity = finder.castView(view, R.id.select_hosp_tv_city, "field 'tvCity'");
    view.setOnClickListener(new CityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.select_hosp_tv_hosp, "field 'tvHosp' and method 'onHospClick'");
    target.tvHosp = finder.castView(view, R.id.select_hosp_tv_hosp, "field 'tvHosp'");
    view.setOnClickListener(new HospClickListener(this, target));
    target.rlSpeak = finder.castView(finder.findRequiredView(source, R.id.select_hosp_rl_speak, "field 'rlSpeak'"), R.id.select_hosp_rl_speak, "field 'rlSpeak'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.helper_speak_tv_content, "field 'tvContent'"), R.id.helper_speak_tv_content, "field 'tvContent'");
    target.ivSpeak = finder.castView(finder.findRequiredView(source, R.id.helper_speak_iv, "field 'ivSpeak'"), R.id.helper_speak_iv, "field 'ivSpeak'");
    view = finder.findRequiredView(source, R.id.helper_speak_iv_close, "method 'OnCloseClick'");
    view.setOnClickListener(new CloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.select_hosp_tv_location, "method 'OnLocationClick'");
    view.setOnClickListener(new LocationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.select_hosp_tv_complete, "method 'onCompleteClick'");
    view.setOnClickListener(new CompleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.select_hosp_tv_speak, "method 'onTouch'");
    view.setOnTouchListener(new SpeakTouchListener(this, target));
  }

  /**
   * Only the activity's view references are released; the listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvCity = null;
    target.tvHosp = null;
    target.rlSpeak = null;
    target.tvContent = null;
    target.ivSpeak = null;
  }
}
