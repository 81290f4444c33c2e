/*
 * Feeds a sectioned list with two sources kept in separate lists: groups as section 0, titled by
 * room name, and users as section 1, titled by username. Rows and headers both use the platform's
 * one-line text layout, whose root is a TextView, which the casts rely on.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.view.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The share search's results in two sections, groups (section 0) and contacts (section 1), each
 * under its header; an empty section is left out.
 */
class PinnedFriendSearchAdapter extends SectionAdapter {
    List<Message> groups = new ArrayList<>();
    List<User> users = new ArrayList<>();

    void setData(List<Message> groups, List<User> users) {
        // Null lists become empty ones, so counts and lookups never see null.
        this.groups = groups == null ? new ArrayList<Message>() : groups;
        this.users = users == null ? new ArrayList<User>() : users;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // Both sections are always reported, even when empty.
        return 2;
    }

    @Override
    public int getCountForSection(int section) {
        return section == 0 ? groups.size() : users.size();
    }

    @Override
    public Object getItem(int section, int position) {
        // Any section other than 0 is treated as the users section.
        return section == 0 ? groups.get(position) : users.get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(section == 0 ? groups.get(position).roomname : users.get(position).username);
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(section == 0 ? "群组" : "联系人");
        // Visibility is set on every call, so a recycled header hidden for an empty section shows
        // again when its section has rows.
        convertView.setVisibility(getCountForSection(section) == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
