/*
 * Looks up the five text views of the user-info layout by id, casts each one to its field's type
 * and stores it on the activity, which fills them from intent extras. No click listeners are
 * attached here. A missing id makes findRequiredView throw during bind. unbind sets all five
 * fields back to null, so later access gets null rather than stale views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_info_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.user_info_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.user_info_tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.user_info_tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.user_info_tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.user_info_tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.user_info_tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.user_info_tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.user_info_tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.user_info_tv_intro, "field 'tvIntro'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvRemark = null;
    target.tvSex = null;
    target.tvCity = null;
    target.tvIntro = null;
  }
}
