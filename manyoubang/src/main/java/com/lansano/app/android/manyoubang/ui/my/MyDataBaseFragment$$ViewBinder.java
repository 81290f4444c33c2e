/*
 * Wires MyDataBaseFragment to its inflated layout for ButterKnife. bind looks up each required
 * view by id inside source through the Finder, stores the cast view in the matching
 * package-visible field of target, and then attaches debounced click listeners that call the
 * fragment's handler methods. The fields are filled first and the click-only views are handled
 * after them. unbind clears the fields again. One view, the intro value, is both a field and a
 * click target, and onInfoClick is reached from two different views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

/**
 * Generic over T so the same binder serves MyDataBaseFragment and any subclass of it; the
 * fragment's fields and handlers are reached directly, so they must stay non-private.
 */
public class MyDataBaseFragment$$ViewBinder<T extends MyDataBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView converts it to the declared type of the
    // field it is assigned to, so a layout view of a different type fails at that cast rather than
    // later.
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_data_base_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.my_data_base_sv, "field 'mScrollView'");
    view = (View) finder.findRequiredView(source, R.id.my_data_iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.my_data_iv_icon, "field 'ivIcon'");
    view = (View) finder.findRequiredView(source, R.id.my_data_base_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.my_data_base_chart, "field 'mChart'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_name_value, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.my_data_tv_name_value, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_sex_value, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.my_data_tv_sex_value, "field 'tvSex'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_age_value, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.my_data_tv_age_value, "field 'tvAge'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_city_value, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.my_data_tv_city_value, "field 'tvCity'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_disease_value, "field 'tvDisease'");
    target.tvDisease = finder.castView(view, R.id.my_data_tv_disease_value, "field 'tvDisease'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_type_value, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.my_data_tv_type_value, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_staging_value, "field 'tvStaging'");
    target.tvStaging = finder.castView(view, R.id.my_data_tv_staging_value, "field 'tvStaging'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_height_value, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.my_data_tv_height_value, "field 'tvHeight'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_weight_value, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.my_data_tv_weight_value, "field 'tvWeight'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_diagnosis_time_value, "field 'tvDiagnosisTime'");
    target.tvDiagnosisTime = finder.castView(view, R.id.my_data_tv_diagnosis_time_value, "field 'tvDiagnosisTime'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_occurrence_time_value, "field 'tvOccurrenceTime'");
    target.tvOccurrenceTime = finder.castView(view, R.id.my_data_tv_occurrence_time_value, "field 'tvOccurrenceTime'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_familial_disease_value, "field 'tvFamilialDisease'");
    target.tvFamilialDisease = finder.castView(view, R.id.my_data_tv_familial_disease_value, "field 'tvFamilialDisease'");
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_mailing_address_value, "field 'tvMailingAddress'");
    target.tvMailingAddress = finder.castView(view, R.id.my_data_tv_mailing_address_value, "field 'tvMailingAddress'");
    // The description names both a field and a method because this single view is stored in
    // tvIntro and also receives the onInfoClick listener attached just below.
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_intro_value, "field 'tvIntro' and method 'onInfoClick'");
    target.tvIntro = finder.castView(view, R.id.my_data_tv_intro_value, "field 'tvIntro'");
    // DebouncingOnClickListener collapses rapid repeated taps so the handler runs once per burst;
    // doClick ignores the clicked view and only calls the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onInfoClick();
      }
    });
    // From here on the views are looked up only to attach listeners; they are not kept in any
    // field, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.my_data_base_rtv_add, "method 'onAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onAddClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_icon, "method 'onIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onIconClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_name, "method 'onNameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onNameClick();
      }
    });
    // Second route into onInfoClick: the intro label and the intro value both open the same
    // editor.
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_intro, "method 'onInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onInfoClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_sex, "method 'onSexClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSexClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_age, "method 'onAgeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onAgeClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_city, "method 'onCityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCityClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_staging, "method 'onStagingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onStagingClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_height, "method 'onHeightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onHeightClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_weight, "method 'onWeightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onWeightClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_diagnosis_time, "method 'onDiagnosisTimeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onDiagnosisTimeClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_occurrence_time, "method 'onOccurrenceTimeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onOccurrenceTimeClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_familial_disease, "method 'onFamilialDiseaseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFamilialDiseaseClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.my_data_tv_mailing_address, "method 'onMailingAddressClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onMailingAddressClick();
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields assigned in bind so the fragment stops holding its old
   * views; the click listeners set in bind remain on those views.
   */
  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.ivIcon = null;
    target.mChart = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvCity = null;
    target.tvDisease = null;
    target.tvType = null;
    target.tvStaging = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvDiagnosisTime = null;
    target.tvOccurrenceTime = null;
    target.tvFamilialDisease = null;
    target.tvMailingAddress = null;
    target.tvIntro = null;
  }
}
