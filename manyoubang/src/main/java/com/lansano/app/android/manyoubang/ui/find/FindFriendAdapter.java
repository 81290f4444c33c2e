/*
 * Adapts a Find result's bangyou rows into a sectioned list with at most one section, a fixed
 * header string over one row per friend. setData swaps in the new rows and notifies the list; the
 * SectionAdapter callbacks then read the friends list. Faces load through Picasso under the tag
 * given at construction.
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
import com.lansano.app.android.manyoubang.entity.Find;
import com.lansano.app.android.manyoubang.view.SectionAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The find tab's list: one section of recommended fellow patients, each with face, name and city.
 */
public class FindFriendAdapter extends SectionAdapter {
    private final Context context;
    private final String tag;
    /**
     * Never null, because setData substitutes an empty list whenever bangyou or its rows are
     * missing.
     */
    private List<Find.Friend.RowsEntity> friends = new ArrayList<>();

    public FindFriendAdapter(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void setData(Find find) {
        // find must not be null, and the rows list from find is kept by reference.
        friends = find.bangyou == null || find.bangyou.rows == null ? new ArrayList<Find.Friend.RowsEntity>() : find.bangyou.rows;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // With no rows there is no section, so even the header is hidden; otherwise there is
        // exactly one section.
        return friends.isEmpty() ? 0 : 1;
    }

    @Override
    public int getCountForSection(int section) {
        return friends.size();
    }

    @Override
    public Object getItem(int section, int position) {
        // section is ignored because only section 0 ever exists.
        return friends.get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.find_friend_item, parent, false);
        Find.Friend.RowsEntity friend = friends.get(position);
        ((TextView) convertView.findViewById(R.id.find_friend_item_tv_name)).setText(friend.username);
        ((TextView) convertView.findViewById(R.id.find_friend_item_tv_city)).setText(friend.city);
        // Without a face, any pending load on this reused view is cancelled and its image cleared,
        // so a recycled row cannot show the previous friend's picture.
        if (!TextUtils.isEmpty(friend.face)) {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + friend.face).tag(tag)
                    .placeholder(R.drawable.dl_img_loading).into((ImageView) convertView.findViewById(R.id.find_friend_item_iv_icon));
        } else {
            ImageView icon = (ImageView) convertView.findViewById(R.id.find_friend_item_iv_icon);
            Picasso.with(context).cancelRequest(icon);
            icon.setImageDrawable(null);
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.find_friend_section, parent, false);
        ((TextView) convertView).setText(R.string.find_friend_section);
        return convertView;
    }
}
