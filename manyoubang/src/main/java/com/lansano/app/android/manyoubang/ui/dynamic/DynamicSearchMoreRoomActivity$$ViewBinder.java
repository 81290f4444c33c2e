/*
 * Hooks the room list view of DynamicSearchMoreRoomActivity to a RoomItemClickListener built from
 * this binder and the target when the activity binds. No field is bound, so unbind has nothing to
 * clear.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DynamicSearchMoreRoomActivity$$ViewBinder<T extends DynamicSearchMoreRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_search_more_room_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new RoomItemClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
  }
}
