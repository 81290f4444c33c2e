/*
 * Binds Notice entries into find_myb_room_dynamic_item rows showing the peer's name, the message,
 * addtime exactly as received, and the peer's face. Faces load through Picasso under the tag given
 * at construction, so this list's image loads can be paused or cancelled as a group.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Notice;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

/**
 * Rows of room dynamics: who did it (face and name), what happened and when.
 */
public class DynamicListAdapter extends ItemListAdapter<Notice> {
    /**
     * Picasso tag attached to every face request made here.
     */
    private final String tag;

    public DynamicListAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_myb_room_dynamic_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Notice notice = (Notice) getItem(position);
        ((TextView) holder.findView(R.id.find_myb_room_dynamic_item_tv_name)).setText(notice.peer_username);
        ((TextView) holder.findView(R.id.find_myb_room_dynamic_item_tv_msg)).setText(notice.msg);
        ((TextView) holder.findView(R.id.find_myb_room_dynamic_item_tv_time)).setText(notice.addtime);
        ImageView ivFace = (ImageView) holder.findView(R.id.find_myb_room_dynamic_item_iv_icon);
        // An empty peer_face shows the loading drawable and makes no request; otherwise IMAGE_URL
        // plus peer_face is loaded with that same drawable as placeholder.
        if (TextUtils.isEmpty(notice.peer_face)) {
            ivFace.setImageResource(R.drawable.dl_img_loading);
        } else {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + notice.peer_face).tag(tag)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        return convertView;
    }
}
