/*
 * Binds User rows for ItemListAdapter in the find_friend_item layout: the shown name, the city
 * and, when there is one, the face picture.
 */
package com.lansano.app.android.manyoubang.ui.my;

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
 * Rows of users: face, name and city.
 */
public class UserListAdapter extends ItemListAdapter<User> {

    public UserListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_friend_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // The name shown is the remark, falling back to username when the remark is null or empty.
        User user = (User) getItem(position);
        ((TextView) holder.findView(R.id.find_friend_item_tv_name)).setText(TextUtils.isEmpty(user.remark) ? user.username : user.remark);
        ((TextView) holder.findView(R.id.find_friend_item_tv_city)).setText(user.city);
        // With no face the image view is left as it is; otherwise Picasso loads IMAGE_URL plus the
        // face path and shows dl_img_loading in the meantime.
        if (!TextUtils.isEmpty(user.face)) {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + user.face).placeholder(R.drawable.dl_img_loading)
                    .into((ImageView) holder.findView(R.id.find_friend_item_iv_icon));
        }
        return convertView;
    }
}
