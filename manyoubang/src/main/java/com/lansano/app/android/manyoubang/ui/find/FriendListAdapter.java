/*
 * Binds User entries into find_friend_item rows showing username, city and face. Face images load
 * through Picasso under the tag given at construction, so they can be paused or cancelled
 * together.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

/**
 * Rows of fellow patients: face, name and city.
 */
public class FriendListAdapter extends ItemListAdapter<User> {
    /**
     * Picasso tag shared by every face load from this adapter.
     */
    private final String tag;

    public FriendListAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_friend_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // The city line shows city_name, falling back to city when city_name is empty.
        User user = (User) getItem(position);
        ((TextView) holder.findView(R.id.find_friend_item_tv_name)).setText(user.username);
        ((TextView) holder.findView(R.id.find_friend_item_tv_city))
                .setText(TextUtils.isEmpty(user.city_name) ? user.city : user.city_name);
        ImageView ivFace = (ImageView) holder.findView(R.id.find_friend_item_iv_icon);
        // An empty face shows the loading drawable and makes no request; otherwise IMAGE_URL plus
        // face loads over that drawable as placeholder.
        if (TextUtils.isEmpty(user.face)) {
            ivFace.setImageResource(R.drawable.dl_img_loading);
        } else {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + user.face).tag(tag)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        return convertView;
    }
}
