/*
 * Binds each group to one text view in the drawer row, preferring groupmname and falling back to
 * groupname when groupmname is null or empty.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Group;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The groups (diseases) in the cure and drug lists' drawer, each by its name.
 */
public class GroupTypeAdapter extends ItemListAdapter<Group> {

    public GroupTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.cure_drug_nav_drawer_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // The cast assumes the adapter holds only Group items.
        Group group = (Group) getItem(position);
        ((TextView) holder.findView(R.id.cure_drug_nav_drawer_item_tv_name))
                .setText(TextUtils.isEmpty(group.groupmname) ? group.groupname : group.groupmname);
        return convertView;
    }
}
