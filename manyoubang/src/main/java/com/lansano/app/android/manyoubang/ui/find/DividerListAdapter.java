/*
 * Adapts a list of strings into find_divider_item rows, each string shown in the row's single text
 * view.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * Rows of plain text.
 */
public class DividerListAdapter extends ItemListAdapter<String> {

    public DividerListAdapter(Context context) {
        super(context);
    }

    /**
     * Layout used for every row; it must contain find_divider_item_tv, which getView casts to
     * TextView and fills with the string at that position.
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.find_divider_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        ((TextView) holder.findView(R.id.find_divider_item_tv)).setText((String) getItem(position));
        return convertView;
    }
}
