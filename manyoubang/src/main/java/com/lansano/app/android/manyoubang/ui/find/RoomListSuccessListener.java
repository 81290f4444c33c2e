/*
 * Builds the fragment's sectioned room list from a MybRoom response. Gson parses the body, a fresh
 * MybRoomAdapter takes rooms.rows as its groups, and the pinned-header list view in the fragment's
 * layout receives that adapter. Tapping a room opens RoomInfoActivity with the room's roomid as
 * the "room_id" extra; header taps do nothing.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MybRoom;
import com.lansano.app.android.manyoubang.entity.RoomInfo;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

/**
 * The same-city rooms (ss31), grouped by disease, fill the fragment's list; a tapped room opens
 * its info page.
 */
class RoomListSuccessListener implements Response.Listener<String> {
    private final MybRoomFragment fragment;

    RoomListSuccessListener(MybRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The progress bar is hidden first, so it goes away even when the view is gone or the body
        // fails to parse.
        fragment.pbContent.hide();
        View root = fragment.getView();
        // A null view means the fragment has no layout right now, so there is no list to fill.
        if (root == null) return;
        MybRoom rooms;
        try {
            rooms = new Gson().fromJson(response, MybRoom.class);
        } catch (JsonSyntaxException e) {
            rooms = null;
        }
        // A malformed body and a JSON null both end here with a toast, leaving any list from an
        // earlier response in place.
        if (rooms == null) {
            Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new adapter is built for each response, so every load replaces the whole list.
        final MybRoomAdapter adapter = new MybRoomAdapter(fragment.getActivity());
        adapter.setGroups(rooms.rows);
        fragment.listView = (FindSearchPinnedHeaderListView) root.findViewById(R.id.find_myb_room_item_lv);
        fragment.listView.setAdapter(adapter);
        fragment.listView.setOnItemClickListener(new FindSearchPinnedHeaderListView.SectionItemClickListener() {
            @Override
            public void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id) {
            }

            @Override
            public void onSectionItemClick(AdapterView<?> parent, View view, int section, int index, long id) {
                RoomInfo room = (RoomInfo) adapter.getItem(section, index);
                Intent intent = new Intent(fragment.getActivity(), RoomInfoActivity.class);
                intent.putExtra("room_id", room.roomid);
                fragment.startActivity(intent);
            }
        });
    }
}
