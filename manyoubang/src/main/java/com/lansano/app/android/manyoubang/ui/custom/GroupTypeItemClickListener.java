/*
 * Reads the tapped Group and reports its position, id and display name to the fragment.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lansano.app.android.manyoubang.entity.Group;

/**
 * A group tapped in the drawer becomes the list's group.
 */
class GroupTypeItemClickListener implements AdapterView.OnItemClickListener {
    private final GroupTypeFragment fragment;

    GroupTypeItemClickListener(GroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the tapped list's own adapter, so it matches the position given.
        Group group = (Group) parent.getAdapter().getItem(position);
        // The name falls back to groupname when groupmname is null or empty, as the row shows it.
        fragment.notifySelected(position, group.groupid,
                TextUtils.isEmpty(group.groupmname) ? group.groupname : group.groupmname);
    }
}
