/*
 * Binds each User to a cell showing the name and face. A cell click toggles that user in the
 * public checked list and updates the tick directly, without notifying the adapter.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Fellow patients recommended at the end of sign-up; a tap marks or unmarks one to follow.
 */
public class GridAdapter extends ItemListAdapter<User> {
    /**
     * Public, and membership uses User.equals, so equal users count as one entry.
     */
    public final List<User> checked = new ArrayList<>();

    public GridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.my_sign_up_complete_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        final User user = (User) getItem(position);
        final CheckedTextView name = (CheckedTextView) holder.findView(R.id.my_sign_up_complete_item_tv);
        name.setText(user.username);
        // Recomputed on every bind, so a recycled cell shows the state of its current user.
        name.setChecked(checked.contains(user));
        if (!TextUtils.isEmpty(user.face)) {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + user.face)
                    .into((ImageView) holder.findView(R.id.my_sign_up_complete_item_iv));
        } else {
            // Cancelling the pending load keeps a recycled cell from later showing a previous
            // user's face.
            ImageView face = (ImageView) holder.findView(R.id.my_sign_up_complete_item_iv);
            Picasso.with(context).cancelRequest(face);
            face.setImageDrawable(null);
        }
        // Each bind sets a new listener that captures this user and this name view, replacing the
        // one from the cell's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the user is absent, so this one line adds absent users
                // and removes present ones.
                if (!checked.remove(user)) checked.add(user);
                name.setChecked(checked.contains(user));
            }
        });
        return convertView;
    }
}
