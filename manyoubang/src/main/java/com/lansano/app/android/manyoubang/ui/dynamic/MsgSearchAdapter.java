/*
 * Backs the more-messages search list with one string map per room, read by the keys room_name,
 * content and room_face; the face is loaded by Picasso from the image base address.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * One row per chat room whose messages match the search: the room's face and name, and the
 * matching text (or how many messages match).
 */
public class MsgSearchAdapter extends ItemListAdapter<HashMap<String, String>> {

    public MsgSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole list rather than appending.
     */
    public void setData(List<HashMap<String, String>> rooms) {
        clear();
        addAll(rooms);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dynamic_search_msg_more_item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewHolder holder) {
        HashMap<String, String> room = (HashMap<String, String>) getItem(position);
        ((TextView) holder.findView(R.id.dynamic_search_msg_more_item_tv_name)).setText(room.get("room_name"));
        ((TextView) holder.findView(R.id.dynamic_search_msg_more_item_tv_content)).setText(room.get("content"));
        // A non-empty face path is appended to ApiConfig.imageBaseUrl, with the loading drawable
        // shown until it arrives.
        if (!TextUtils.isEmpty(room.get("room_face"))) {
            Picasso.with(context).load(ApiConfig.imageBaseUrl + room.get("room_face"))
                    .placeholder(R.drawable.dl_img_loading)
                    .into((ImageView) holder.findView(R.id.dynamic_search_msg_more_item_iv_face));
        } else {
            ImageView face = (ImageView) holder.findView(R.id.dynamic_search_msg_more_item_iv_face);
            // Rows are recycled, so any load still pending for this ImageView is cancelled and the
            // old picture cleared; otherwise a room without a face could show an earlier room's
            // face.
            Picasso.with(context).cancelRequest(face);
            face.setImageDrawable(null);
        }
        return convertView;
    }
}
