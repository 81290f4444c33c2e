/*
 * Adapter for the group chooser. It shows each name in data as a platform single-choice row and
 * ticks the one row whose index equals checked. Both setters notify the list, so a new list or a
 * new choice is redrawn at once.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

/**
 * The groups a followed user can be put in, one of them checked.
 */
public class GroupListAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<String> data = new ArrayList<>();
    /**
     * -1 means no row is checked, because no position equals it.
     */
    private int checked = -1;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference, and checked is not reset, so an old index may now
     * point at a different group.
     */
    public void setData(ArrayList<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform single-choice layout's root is a CheckedTextView, which is why the cast
            // below holds.
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView tv = (CheckedTextView) convertView;
        tv.setText(data.get(position));
        tv.setChecked(position == checked);
        return convertView;
    }
}
