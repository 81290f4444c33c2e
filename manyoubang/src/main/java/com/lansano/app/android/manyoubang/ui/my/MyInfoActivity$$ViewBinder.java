/*
 * Connects MyInfoActivity's five profile display views and five clickable labels to views found
 * under the given source, and clears those view fields again on unbind.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder fails with an error quoting the description string when an id is missing, so the
   * layout must contain all ten ids; castView converts each found view to the type of the field it
   * fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_info_iv, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.my_info_iv, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.my_info_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.my_info_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.my_info_tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.my_info_tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.my_info_tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.my_info_tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.my_info_tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.my_info_tv_city, "field 'tvCity'");
    // The icon label and the four *_key labels are separate views from the value views above, and
    // each gets its own listener object built from this binder and the target.
    view = finder.findRequiredView(source, R.id.my_info_tv_icon, "method 'onIconClick'");
    view.setOnClickListener(new IconClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_info_tv_name_key, "method 'onNameClick'");
    view.setOnClickListener(new NameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_info_tv_intro_key, "method 'onIntroClick'");
    view.setOnClickListener(new IntroClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_info_tv_sex_key, "method 'onSexClick'");
    view.setOnClickListener(new SexClickListener(this, target));
    view = finder.findRequiredView(source, R.id.my_info_tv_city_key, "method 'onCityClick'");
    view.setOnClickListener(new CityClickListener(this, target));
  }

  /**
   * Only the five view fields are cleared; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvSex = null;
    target.tvCity = null;
  }
}
