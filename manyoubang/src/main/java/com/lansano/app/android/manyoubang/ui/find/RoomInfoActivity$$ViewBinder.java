/*
 * Connects RoomInfoActivity's eleven annotated view fields to the activity's layout and attaches
 * click handlers. bind fetches each id as a required view and casts it to the field's type. Three
 * of those views, the creator, bottom and setting texts, also get a DebouncingOnClickListener that
 * forwards to onUserClick, onBottomClick or onSettingClick. unbind nulls all eleven fields.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class RoomInfoActivity$$ViewBinder<T extends RoomInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.find_room_info_tv_name, "field 'tvName'");
    // The description names both the field and the handler, so an error for a missing view reports
    // both uses.
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_creator, "field 'tvCreator' and method 'onUserClick'");
    target.tvCreator = finder.castView(view, R.id.find_room_info_tv_creator, "field 'tvCreator'");
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a double tap opens the creator page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.find_room_info_tv_label, "field 'tvLabel'");
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.find_room_info_tv_city, "field 'tvCity'");
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.find_room_info_tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.find_room_info_tv_info, "field 'tvInfo'");
    view = (View) finder.findRequiredView(source, R.id.find_room_info_ll, "field 'llUsers'");
    target.llUsers = finder.castView(view, R.id.find_room_info_ll, "field 'llUsers'");
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_bottom, "field 'tvBottom' and method 'onBottomClick'");
    target.tvBottom = finder.castView(view, R.id.find_room_info_tv_bottom, "field 'tvBottom'");
    // Also debounced, since onBottomClick can start a join request, a cancel request or another
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.find_room_info_count_user, "field 'tvCountUser'");
    target.tvCountUser = finder.castView(view, R.id.find_room_info_count_user, "field 'tvCountUser'");
    view = (View) finder.findRequiredView(source, R.id.find_room_info_tv_setting, "field 'tvSetting' and method 'onSettingClick'");
    target.tvSetting = finder.castView(view, R.id.find_room_info_tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.find_room_info_sv, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.find_room_info_sv, "field 'svContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvCreator = null;
    target.tvLabel = null;
    target.tvCity = null;
    target.tvTime = null;
    target.tvInfo = null;
    target.llUsers = null;
    target.tvBottom = null;
    target.tvCountUser = null;
    target.tvSetting = null;
    target.svContent = null;
  }
}
