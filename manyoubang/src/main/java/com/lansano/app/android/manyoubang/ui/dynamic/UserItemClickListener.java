/*
 * Forwards each list item click, with the same four arguments, to the activity's onItemClick. The
 * binder argument is accepted but not stored; only the target activity is kept.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    private final DynamicSearchMoreUserActivity target;

    UserItemClickListener(DynamicSearchMoreUserActivity$$ViewBinder<? extends DynamicSearchMoreUserActivity> binder, DynamicSearchMoreUserActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
