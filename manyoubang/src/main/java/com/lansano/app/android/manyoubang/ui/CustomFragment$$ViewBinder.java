/*
 * Connects a CustomFragment to the views of its inflated layout. bind looks up each required view
 * by id in source, casts it to the type of the target field and stores it. It also attaches click
 * listeners that forward to four handler methods on the fragment. findRequiredView and castView
 * report a missing view or a wrong type using the description string, which names the field and,
 * where there is one, the handler method. unbind clears the fields afterwards.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class CustomFragment$$ViewBinder<T extends CustomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is inflated, because every lookup is required. If one id is missing,
   * binding stops with an error, and the fields bound before it stay set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.lvLabelType = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_lv_type, "field 'lvLabelType'"), R.id.custom_label_lv_type, "field 'lvLabelType'");
    target.rlHeader = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_rl_header, "field 'rlHeader'"), R.id.custom_label_rl_header, "field 'rlHeader'");
    target.llLabel = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_ll_label, "field 'llLabel'"), R.id.custom_label_ll_label, "field 'llLabel'");
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_header_iv_icon, "field 'ivIcon'"), R.id.custom_label_header_iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_header_tv_name, "field 'tvName'"), R.id.custom_label_header_tv_name, "field 'tvName'");
    View view;
    // One lookup serves both the field and its click handler, so the description names both for
    // any error message.
    view = finder.findRequiredView(source, R.id.custom_label_header_cb, "field 'allCheckBox' and method 'onChectedAllClick'");
    target.allCheckBox = finder.castView(view, R.id.custom_label_header_cb, "field 'allCheckBox'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls onChectedAllClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChectedAllClick(p0);
      }
    });
    target.tvMember = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_header_tv_member, "field 'tvMember'"), R.id.custom_label_header_tv_member, "field 'tvMember'");
    view = finder.findRequiredView(source, R.id.custom_label_tv_group, "field 'tvGroup' and method 'onGroupClick'");
    target.tvGroup = finder.castView(view, R.id.custom_label_tv_group, "field 'tvGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClick(p0);
      }
    });
    target.sideBar = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_side_bar, "field 'sideBar'"), R.id.custom_label_side_bar, "field 'sideBar'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_sv, "field 'scrollView'"), R.id.custom_label_sv, "field 'scrollView'");
    target.edtSearch = finder.castView((View) finder.findRequiredView(source, R.id.custom_search, "field 'edtSearch'"), R.id.custom_search, "field 'edtSearch'");
    target.tvRemind = finder.castView((View) finder.findRequiredView(source, R.id.common_remind_tv, "field 'tvRemind'"), R.id.common_remind_tv, "field 'tvRemind'");
    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_ll, "field 'llContent'"), R.id.custom_label_ll, "field 'llContent'");
    target.pbContent = finder.castView((View) finder.findRequiredView(source, R.id.custom_label_pb, "field 'pbContent'"), R.id.custom_label_pb, "field 'pbContent'");
    // This view has no field; it is looked up only to send its clicks to onIconClick.
    view = finder.findRequiredView(source, R.id.custom_label_header_tv, "method 'onIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_label_tv_submit, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  /**
   * Clears the fourteen bound fields. The click listeners stay on their views, and each listener
   * still holds a reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.lvLabelType = null;
    target.rlHeader = null;
    target.llLabel = null;
    target.ivIcon = null;
    target.tvName = null;
    target.allCheckBox = null;
    target.tvMember = null;
    target.tvGroup = null;
    target.sideBar = null;
    target.scrollView = null;
    target.edtSearch = null;
    target.tvRemind = null;
    target.llContent = null;
    target.pbContent = null;
  }
}
