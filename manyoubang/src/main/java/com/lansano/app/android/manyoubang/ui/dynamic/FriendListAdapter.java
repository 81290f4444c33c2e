/*
 * Binds each Message to a built-in two-line row, with the room name on top and a contact or group
 * label below.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The contacts and groups one can share to, by name (typeid "0" is a single contact).
 */
class FriendListAdapter extends ItemListAdapter<Message> {

    FriendListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Message message = getList().get(position);
        ((TextView) holder.findView(android.R.id.text1)).setText(message.roomname);
        ((TextView) holder.findView(android.R.id.text2)).setText("0".equals(message.typeid) ? "联系人" : "群组");
        return convertView;
    }
}
