/*
 * Binds RoomInfo entries into find_room_item rows through ItemListAdapter's holder: name,
 * description, member count and a face image loaded by Picasso under this adapter's tag. Two of
 * the texts each have two source fields.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

/**
 * Rows of rooms (groups): face, name, description and member count.
 */
public class RoomListAdapter extends ItemListAdapter<RoomInfo> {
    /**
     * Picasso tag attached to every face load, so the owner can pause or cancel this adapter's
     * image requests as one group.
     */
    private final String tag;

    public RoomListAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_room_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // Each text prefers its first field and falls back to the second when the first is null or
        // empty. For example, currnum "" with count_user "12" shows "12".
        RoomInfo room = (RoomInfo) getItem(position);
        ((TextView) holder.findView(R.id.find_room_item_tv_name)).setText(room.roomname);
        ((TextView) holder.findView(R.id.find_room_item_tv_desc))
                .setText(TextUtils.isEmpty(room.description) ? room.desc : room.description);
        ((TextView) holder.findView(R.id.find_room_item_tv_count))
                .setText(TextUtils.isEmpty(room.currnum) ? room.count_user : room.currnum);
        ImageView ivFace = (ImageView) holder.findView(R.id.find_room_item_iv_icon);
        // An empty face gets the loading image directly instead of a request for the bare
        // IMAGE_URL.
        if (TextUtils.isEmpty(room.roomface)) {
            ivFace.setImageResource(R.drawable.dl_img_loading);
        } else {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + room.roomface).tag(tag)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        return convertView;
    }
}
