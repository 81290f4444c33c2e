/*
 * Opens HomepageActivity for a tapped row of FindFragment's list, passing the friend's user id and
 * name as the extras user_id and user_name.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.lansano.app.android.manyoubang.entity.Find;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;

/**
 * A tapped fellow patient opens their home page; headers open nothing.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final FindFragment fragment;

    ItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent.getAdapter() because a ListView with header views wraps
        // its adapter. The wrapper counts the headers, so position maps to the right row here, and
        // a header position yields that header's data instead of a friend.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof Find.Friend.RowsEntity) {
            Find.Friend.RowsEntity friend = (Find.Friend.RowsEntity) item;
            Intent intent = new Intent(fragment.getActivity(), HomepageActivity.class);
            intent.putExtra("user_id", friend.userid);
            intent.putExtra("user_name", friend.username);
            fragment.startActivity(intent);
        }
    }
}
