/*
 * Flattens eight result lists into one list for a pinned-header view. Each non-empty section has
 * its title row first, then its results. Every lookup is recomputed by walking the section counts,
 * which lets getItem and getView map a flat position back to a section and an offset.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.entity.Topic;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The global search's results in sections: groups, cure stories, drug stories, topics, patients
 * with the same disease, patients with the same follows, rooms and local chats. A section with
 * results is a title row followed by one row per result; an empty section has no rows.
 */
public class SearchResultAdapter extends BaseAdapter implements FindSearchPinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * These are indexed by section number in the order setData stores the lists, so TITLES[i]
     * titles sections.get(i).
     */
    private static final String[] TITLES = {"帖吧", "症状", "用药", "话题", "同病人", "同关注人", "房间", "聊天记录"};

    private final Context context;
    /**
     * After setData this holds exactly eight lists, with nulls replaced; before setData it is
     * empty and getCount is 0.
     */
    private final List<List<?>> sections = new ArrayList<>();
    /** "1" when there are more chat rooms than the three listed. */
    private String hasMoreChats = "0";

    /** tag is the screen's request tag; the rows load no images. */
    public SearchResultAdapter(Context context, String tag) {
        this.context = context;
    }

    public void setData(List<Group> groups, List<Cure> caseCures, List<Cure> findCures, List<Topic> topics,
                        List<User> sameUsers, List<User> followUsers, List<RoomInfo> rooms,
                        List<HashMap<String, String>> chats) {
        sections.clear();
        // The array order fixes the section numbers 0 to 7 that TITLES and every lookup rely on.
        for (List<?> section : new List<?>[]{groups, caseCures, findCures, topics, sameUsers, followUsers, rooms, chats}) {
            // A null list becomes an empty one, so its section simply has no rows rather than
            // failing on size().
            sections.add(section == null ? Collections.emptyList() : section);
        }
        notifyDataSetChanged();
    }

    public void setHasMoreChats(String hasMoreChats) {
        this.hasMoreChats = hasMoreChats;
    }

    /** The rows of a section: its title row and one per result, or none when it has no results. */
    public int getCountForSection(int section) {
        // Unknown and empty sections give 0. Otherwise the count is the results plus one title
        // row; for example, 3 groups give 4 rows.
        if (section >= sections.size() || sections.get(section).isEmpty()) return 0;
        return sections.get(section).size() + 1;
    }

    /** The position of the title row of the section that holds this position. */
    public int getSectionStartIndex(int position) {
        return getPositionForSection(getSectionForPosition(position));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < sections.size(); i++) count += getCountForSection(i);
        return count;
    }

    @Override
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            start += getCountForSection(i);
            // This walks running totals. For example, with counts [4,0,3], position 5 is not below
            // 4 or 4, but is below 7 at i=2, so it returns 2.
            if (position < start) return i;
        }
        // Positions past the end fall back to section 0.
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        int position = 0;
        // This sums the rows of all earlier sections; with counts [4,0,3], section 2 starts at 4,
        // the same start as the empty section 1.
        for (int i = 0; i < section; i++) position += getCountForSection(i);
        return position;
    }

    @Override
    public boolean isSectionHeader(int position) {
        // A row is a title exactly when it is its section's first row; with counts [4,0,3],
        // positions 0 and 4 are titles.
        return position == getSectionStartIndex(position);
    }

    /** Title rows are not results; only result rows take taps. */
    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public Object getItem(int position) {
        // Title rows carry no result, so they return null.
        if (isSectionHeader(position)) return null;
        // Subtracting one skips the title row; with counts [4,0,3], position 6 maps to section 2,
        // item 6-4-1=1.
        return sections.get(getSectionForPosition(position)).get(position - getSectionStartIndex(position) - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Titles and results use separate view types, so a recycled view is never given the other
        // layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_search_section, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.dynamic_search_section_tv_title)).setText(TITLES[section]);
        return convertView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) return getSectionView(section, convertView, parent);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_search_item, parent, false);
        }
        Object item = getItem(position);
        String title;
        // Empty by default, so types with no second field hide the content line.
        String content = "";
        // The item's runtime type picks the fields; anything that is not one of the five entity
        // types is cast to a chat map.
        if (item instanceof Group) {
            title = ((Group) item).grouptitle;
            content = ((Group) item).grouprebook;
        } else if (item instanceof Cure) {
            // Both cure sections hold Cure items, so they render identically.
            title = ((Cure) item).incontext;
        } else if (item instanceof Topic) {
            title = ((Topic) item).topicname;
        } else if (item instanceof User) {
            title = ((User) item).username;
        } else if (item instanceof RoomInfo) {
            title = ((RoomInfo) item).roomname;
        } else {
            HashMap<String, String> chat = (HashMap<String, String>) item;
            title = chat.get("room_name");
            content = chat.get("content");
        }
        ((TextView) convertView.findViewById(R.id.dynamic_search_item_tv_title)).setText(title);
        TextView tvContent = (TextView) convertView.findViewById(R.id.dynamic_search_item_tv_content);
        tvContent.setText(content);
        // Null or empty content is set to GONE, so a title-only row leaves no blank line.
        tvContent.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
