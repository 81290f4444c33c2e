/*
 * Flattens sections into one list for a pinned-header list view, each section giving a header row
 * followed by its items. Subclasses supply the counts and views per section. The position methods
 * rescan the sections from the start to map a flat position back to a section and an index, where
 * -1 marks the header.
 */
package com.lansano.app.android.manyoubang.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter in sections: each section is a header row followed by its item rows. A position
 * maps to its section and to its index in that section (-1 for the header).
 */
public abstract class SectionAdapter extends BaseAdapter implements FindSearchPinnedHeaderListView.PinnedHeaderAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        // Example: sections of 2 and 3 items give 3 + 4 = 7 rows.
        for (int i = 0; i < getSectionCount(); i++) count += getCountForSection(i) + 1;
        return count;
    }

    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            // In that example, position 3 is the header of section 1 and position 5 is its item 1.
            if (position < end) return i;
            start = end;
        }
        // A position past the end maps to section 0.
        return 0;
    }

    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) return position - start - 1;
            start = end;
        }
        // Past the end this returns 0, so such a position reads as item 0 rather than as a header.
        return 0;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public int getPositionForSection(int section) {
        int position = 0;
        for (int i = 0; i < section; i++) position += getCountForSection(i) + 1;
        return position;
    }

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        return getSectionHeaderView(section, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        int index = getPositionInSectionForPosition(position);
        return index == -1 ? null : getItem(getSectionForPosition(position), index);
    }

    @Override
    public long getItemId(int position) {
        // The flat position serves as the id, so an id does not stay with its item when the data
        // changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers use type 0 and items type 1, so a recycled view is only handed back to a row of
        // its own kind.
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int index = getPositionInSectionForPosition(position);
        return index == -1 ? getSectionHeaderView(section, convertView, parent)
                : getItemView(section, index, convertView, parent);
    }
}
