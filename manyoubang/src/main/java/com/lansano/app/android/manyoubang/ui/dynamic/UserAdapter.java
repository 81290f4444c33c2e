/*
 * Backs a list of users with one row layout. getView reuses a recycled row when one is given and
 * always shows the user's name. It shows the pinyin header only on a row whose pinyin differs from
 * the row above, so a letter appears once for each run of equal values.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;

import java.util.List;

/**
 * Users to @, in the server's groups: a row shows its group's name (the letter the side bar jumps
 * to) above the first user of each group, then the user's name.
 */
public class UserAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so header placement follows whatever order that list
     * is in.
     */
    private final List<User> users;

    public UserAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_at_user_item, parent, false);
        User user = users.get(position);
        TextView tvGroup = (TextView) convertView.findViewById(R.id.dynamic_at_user_item_tv_group);
        // Example: pinyin A, A, B puts headers on rows 0 and 2 only; TextUtils.equals also counts
        // two null values as equal.
        boolean firstOfGroup = position == 0 || !TextUtils.equals(user.pinyin, users.get(position - 1).pinyin);
        tvGroup.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, because a recycled row may still hold
        // another group's letter.
        tvGroup.setText(user.pinyin);
        ((TextView) convertView.findViewById(R.id.dynamic_at_user_item_tv_name)).setText(user.username);
        return convertView;
    }
}
