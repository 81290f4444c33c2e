/*
 * setData replaces both lists and refreshes the list. Every section callback picks its list by
 * section: 0 for users, any other number for chats. Item and header views are reused from
 * convertView when one is given.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.view.SectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The chat search's results in two sections, contacts (section 0, from the server) and chat
 * records by room (section 1, from the local chat table), each under its header; an empty section
 * is left out.
 */
class SearchResultAdapter extends SectionAdapter {
    /**
     * Both lists start empty and are never null, because setData swaps a null argument for a new
     * list; the counts and getters rely on this.
     */
    List<User> users = new ArrayList<>();
    List<HashMap<String, String>> chats = new ArrayList<>();

    void setData(List<User> users, List<HashMap<String, String>> chats) {
        this.users = users == null ? new ArrayList<User>() : users;
        this.chats = chats == null ? new ArrayList<HashMap<String, String>>() : chats;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // There are always two sections. An empty one still counts, and its header is hidden
        // instead.
        return 2;
    }

    @Override
    public int getCountForSection(int section) {
        return section == 0 ? users.size() : chats.size();
    }

    @Override
    public Object getItem(int section, int position) {
        return section == 0 ? users.get(position) : chats.get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_search_item, parent, false);
        }
        // Contacts show their username. Chat rows are maps read by the room_name and content keys.
        // For example, a row {room_name: A, content: hi} shows A over hi.
        String title = section == 0 ? users.get(position).username : chats.get(position).get("room_name");
        String content = section == 0 ? "" : chats.get(position).get("content");
        ((TextView) convertView.findViewById(R.id.dynamic_search_item_tv_title)).setText(title);
        TextView tvContent = (TextView) convertView.findViewById(R.id.dynamic_search_item_tv_content);
        tvContent.setText(content);
        // The content line collapses for contacts, whose content is empty, and for chat rows that
        // have no content key (null).
        tvContent.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_search_section, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.dynamic_search_section_tv_title)).setText(section == 0 ? "联系人" : "聊天记录");
        // An empty section's header is hidden. For example, when no contacts are found, the 联系人
        // header is gone and only 聊天记录 shows.
        convertView.setVisibility(getCountForSection(section) == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
