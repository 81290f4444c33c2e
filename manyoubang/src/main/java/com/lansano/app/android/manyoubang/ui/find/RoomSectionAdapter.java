/*
 * Gives SectionAdapter its sections from MybRooms groups. setGroups keeps the non-empty groups,
 * and the section counts and items come from each group's rooms. Headers show groupname in
 * find_friend_section, while row views are left to subclasses.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MybRooms;
import com.lansano.app.android.manyoubang.view.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms in sections, one per group (groups without rooms are left out), under the group's name;
 * the rows are the subclass's.
 */
public abstract class RoomSectionAdapter extends SectionAdapter {
    private List<MybRooms> groups = new ArrayList<>();

    public void setGroups(List<MybRooms> groups) {
        // A fresh list is made on each call, so the caller's list is not modified and a null
        // argument simply clears all sections.
        this.groups = new ArrayList<>();
        if (groups != null) {
            for (MybRooms group : groups) {
                // Dropping groups with null or empty rooms keeps the count and item lookups away
                // from null and avoids headers with no rows. For example, groups with 2, 0 and 1
                // rooms give two sections.
                if (group.rooms != null && !group.rooms.isEmpty()) this.groups.add(group);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return groups.size();
    }

    @Override
    public int getCountForSection(int section) {
        return groups.get(section).rooms.size();
    }

    @Override
    public Object getItem(int section, int position) {
        return groups.get(section).rooms.get(position);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // A reused header is only relabelled; the cast expects find_friend_section's root to be a
        // TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friend_section, parent, false);
        ((TextView) convertView).setText(groups.get(section).groupname);
        return convertView;
    }
}
