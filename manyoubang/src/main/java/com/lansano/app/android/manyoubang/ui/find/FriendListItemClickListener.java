/*
 * Forwards each item click from the bound list to FindFriendActivity.onItemClick with the same
 * arguments. Unlike the disease and recommend click listeners, it is not debounced.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;
import android.widget.AdapterView;

class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    private final FindFriendActivity target;

    FriendListItemClickListener(FindFriendActivity$$ViewBinder<? extends FindFriendActivity> binder, FindFriendActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
