/*
 * Base adapter for rows showing a name and a patient count in the find_disease_item layout.
 * Subclasses only say which fields of their row type give the two strings, and getView fills both
 * views through the holder.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * Rows of a disease's symptoms, cures or drugs: the name and how many patients report or use it.
 */
abstract class DiseaseRowAdapter<T> extends ItemListAdapter<T> {

    DiseaseRowAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the text for the row's name view.
     */
    abstract String name(T row);

    /**
     * Returns the raw count; getView adds the "人" suffix itself.
     */
    abstract String count(T row);

    @Override
    public int getItemLayoutId() {
        return R.layout.find_disease_item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewHolder holder) {
        // This is an unchecked cast, so the adapter's items must all be of type T.
        T row = (T) getItem(position);
        ((TextView) holder.findView(R.id.find_disease_item_tv_name)).setText(name(row));
        ((TextView) holder.findView(R.id.find_disease_item_tv_count)).setText(count(row) + "人");
        return convertView;
    }
}
