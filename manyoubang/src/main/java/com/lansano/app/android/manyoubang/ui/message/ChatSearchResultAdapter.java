/*
 * Fills each row of one room's chat search results from a Chat: getItemLayoutId names the row
 * layout, and getView writes the sender's name, the message content and its time into the three
 * text views it gets from the holder.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The chat messages of one room that contain the searched keyword: sender, text and time.
 */
public class ChatSearchResultAdapter extends ItemListAdapter<Chat> {
    /** The searched keyword. */
    final String keyword;

    public ChatSearchResultAdapter(Context context, String keyword) {
        super(context);
        // Stored when the adapter is built; getView sets each content text as it is and does
        // nothing to mark the keyword.
        this.keyword = keyword;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.msg_search_result_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Chat chat = (Chat) getItem(position);
        ((TextView) holder.findView(R.id.msg_search_result_item_tv_name)).setText(chat.username);
        ((TextView) holder.findView(R.id.msg_search_result_item_tv_content)).setText(chat.content);
        ((TextView) holder.findView(R.id.msg_search_result_item_tv_time)).setText(chat.addtime);
        // The row returned is the convertView that was passed in.
        return convertView;
    }
}
