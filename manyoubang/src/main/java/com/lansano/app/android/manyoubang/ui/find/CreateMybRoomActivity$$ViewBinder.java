/*
 * Wires the activity's form views to its fields and click handlers. bind looks up each required
 * view in the source by id and casts it into the matching field of the target. For the city,
 * label, join-way and next views, it also attaches a debouncing listener that forwards the click
 * to the target's handler. unbind clears the same five fields, so it pairs with an earlier bind on
 * the same target.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class CreateMybRoomActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.find.CreateMybRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, so the layout must hold all six views; the
   * description string names the field or method for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_create_myb_room_edt_room, "field 'edtRoom'");
    target.edtRoom = finder.castView(view, R.id.find_create_myb_room_edt_room, "field 'edtRoom'");
    view = finder.findRequiredView(source, R.id.find_create_myb_room_tv_city, "field 'tvCity' and method 'OnCityClick'");
    target.tvCity = finder.castView(view, R.id.find_create_myb_room_tv_city, "field 'tvCity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnCityClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.find_create_myb_room_tv_label, "field 'tvLabel' and method 'OnLabelClick'");
    target.tvLabel = finder.castView(view, R.id.find_create_myb_room_tv_label, "field 'tvLabel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnLabelClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.find_create_myb_room_edt_desc, "field 'edtDesc'");
    target.edtDesc = finder.castView(view, R.id.find_create_myb_room_edt_desc, "field 'edtDesc'");
    view = finder.findRequiredView(source, R.id.find_create_myb_room_tv_way, "field 'tvJoinRoomWay' and method 'OnWayClick'");
    target.tvJoinRoomWay = finder.castView(view, R.id.find_create_myb_room_tv_way, "field 'tvJoinRoomWay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnWayClick(v);
        }
      });
    // The next button is bound only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.find_create_myb_room_tv_next, "method 'OnButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnButtonClick(v);
        }
      });
  }

  /**
   * Only the view references are dropped; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.edtRoom = null;
    target.tvCity = null;
    target.tvLabel = null;
    target.edtDesc = null;
    target.tvJoinRoomWay = null;
  }
}
