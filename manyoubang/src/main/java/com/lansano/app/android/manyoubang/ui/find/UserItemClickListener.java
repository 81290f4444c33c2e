/*
 * Forwards every item click on the list, arguments unchanged, to FindCureMoreUserActivity's
 * onItemClick; the target is fixed at construction.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    private final FindCureMoreUserActivity target;

    UserItemClickListener(FindCureMoreUserActivity$$ViewBinder<? extends FindCureMoreUserActivity> binder, FindCureMoreUserActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
