/*
 * Shows each string of the assistant's popup list as the text of one chat-item row.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The rows of the assistant's popup list.
 */
class PopupListAdapter extends ItemListAdapter<String> {

    PopupListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        // This layout must contain helper_chat_item_tv, because getView casts that view to
        // TextView.
        return R.layout.helper_chat_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        ((TextView) holder.findView(R.id.helper_chat_item_tv)).setText((String) getItem(position));
        // Returns the view that was passed in, with its text set to the item's string.
        return convertView;
    }
}
