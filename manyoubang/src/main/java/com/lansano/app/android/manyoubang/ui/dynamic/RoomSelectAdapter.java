/*
 * Shows the rooms of RoomSectionAdapter's groups, each with a check box, and keeps the selection
 * in two places. Its own selectedIds drives the check marks. DynamicSendSelectRoomActivity's
 * parallel roomIds and roomFaces lists decide, and record, what is picked. A row tap toggles both,
 * then refreshes that row's check box.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.ui.find.RoomSectionAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's rooms in sections, one per group, each with a check box. Checking a room adds its id
 * and face to the picking screen's lists; unchecking removes them.
 */
public class RoomSelectAdapter extends RoomSectionAdapter {
    /**
     * These are the ids shown as checked. setSelectedIds replaces the whole list, so it should
     * match the activity's roomIds, which toggle consults.
     */
    private final List<String> selectedIds = new ArrayList<>();

    public void setSelectedIds(List<String> ids) {
        selectedIds.clear();
        selectedIds.addAll(ids);
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int section, int position, View convertView, final ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_send_select_room_item, parent, false);
        final RoomInfo room = (RoomInfo) getItem(section, position);
        ((TextView) convertView.findViewById(R.id.dynamic_send_select_room_item_tv_name)).setText(room.roomname);
        ImageView ivFace = (ImageView) convertView.findViewById(R.id.dynamic_send_select_room_item_iv);
        // A null or empty face shows the loading drawable instead of requesting a URL.
        if (TextUtils.isEmpty(room.roomface)) {
            ivFace.setImageResource(R.drawable.dl_img_loading);
        } else {
            Picasso.with(parent.getContext()).load(ApiConfig.avatarUrl + room.roomface)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.dynamic_send_select_room_item_cb);
        // This is set on every bind because a recycled row would otherwise keep the check state of
        // the room it showed before.
        cb.setChecked(selectedIds.contains(room.roomid));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list's context is cast to DynamicSendSelectRoomActivity, so this adapter
                // only works inside that screen.
                toggle((DynamicSendSelectRoomActivity) parent.getContext(), room);
                cb.setChecked(selectedIds.contains(room.roomid));
            }
        });
        return convertView;
    }

    private void toggle(DynamicSendSelectRoomActivity activity, RoomInfo room) {
        // The activity's roomIds decides the direction. roomIds and roomFaces share indexes, so
        // entries are removed at the same index or appended together. For example, with ids [a,b]
        // and faces [fa,fb], toggling a removes index 0 and leaves [b] and [fb].
        int index = activity.roomIds.indexOf(room.roomid);
        if (index >= 0) {
            selectedIds.remove(room.roomid);
            activity.roomIds.remove(index);
            activity.roomFaces.remove(index);
        } else {
            selectedIds.add(room.roomid);
            activity.roomIds.add(room.roomid);
            activity.roomFaces.add(room.roomface);
        }
    }
}
