/*
 * Supplies the row views for RoomSectionAdapter's sectioned room list. It inflates find_room_item
 * when no view is recycled and fills it from the RoomInfo at the given section and position.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.squareup.picasso.Picasso;

/**
 * Rooms in sections, one per disease group: each row shows the room's face, name, description and
 * member count.
 */
public class MybRoomAdapter extends RoomSectionAdapter {
    private final Context context;

    public MybRoomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old content until overwritten, so every field below is set on
        // each call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.find_room_item, parent, false);
        // Two fields can feed each text: description falls back to desc and currnum to count_user
        // when the first is null or empty, e.g. currnum "" with count_user "12" shows 12.
        RoomInfo room = (RoomInfo) getItem(section, position);
        ((TextView) convertView.findViewById(R.id.find_room_item_tv_name)).setText(room.roomname);
        ((TextView) convertView.findViewById(R.id.find_room_item_tv_desc))
                .setText(TextUtils.isEmpty(room.description) ? room.desc : room.description);
        ((TextView) convertView.findViewById(R.id.find_room_item_tv_count))
                .setText(TextUtils.isEmpty(room.currnum) ? room.count_user : room.currnum);
        ImageView ivFace = (ImageView) convertView.findViewById(R.id.find_room_item_iv_icon);
        // An empty roomface sets the placeholder directly; otherwise a recycled row would keep
        // another room's picture.
        if (TextUtils.isEmpty(room.roomface)) {
            ivFace.setImageResource(R.drawable.dl_img_loading);
        } else {
            // roomface is appended to IMAGE_URL, so it is a path under that base; the placeholder
            // shows until Picasso finishes.
            Picasso.with(context).load(ApiConfig.IMAGE_URL + room.roomface)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        return convertView;
    }
}
