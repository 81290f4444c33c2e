/*
 * Routes item clicks on the myb_room_dynamic_lv list to MybRoomDynamicActivity.onItemClick with
 * the same arguments.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class MybRoomDynamicActivity$$ViewBinder<T extends MybRoomDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myb_room_dynamic_lv, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
  }

  /**
   * There is nothing to clear, since bind stores no view in a field of the activity.
   */
  @Override public void unbind(T target) {
  }
}
