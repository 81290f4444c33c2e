/*
 * Keeps a set of checked item ids beside the list and draws each row as a built-in checked text
 * row, with subclasses supplying each item's id and name. Checking, unchecking and clearing all
 * call notifyDataSetChanged, so visible ticks redraw at once.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rows of the filter drawer: each item's name, ticked while its id is among the checked ones.
 */
abstract class CheckedItemAdapter<T> extends ItemListAdapter<T> {
    /**
     * Insertion-ordered, so ids come back in the order they were first checked, and checking an id
     * twice keeps one entry.
     */
    private final Set<String> checked = new LinkedHashSet<>();

    CheckedItemAdapter(Context context) {
        super(context);
    }

    abstract String idOf(T item);

    abstract String nameOf(T item);

    public boolean isChecked(String id) {
        return checked.contains(id);
    }

    public void check(String id) {
        checked.add(id);
        notifyDataSetChanged();
    }

    public void uncheck(String id) {
        checked.remove(id);
        notifyDataSetChanged();
    }

    public void clearChecked() {
        checked.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, and changes made through it do not refresh the list.
     */
    Set<String> checked() {
        return checked;
    }

    @Override
    public int getItemLayoutId() {
        return android.R.layout.simple_list_item_checked;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewHolder holder) {
        T item = (T) getItem(position);
        CheckedTextView tv = (CheckedTextView) holder.findView(android.R.id.text1);
        tv.setText(nameOf(item));
        // The tick follows the id, not the position, so an item keeps its tick when the list is
        // reloaded or reordered.
        tv.setChecked(checked.contains(idOf(item)));
        return convertView;
    }
}
