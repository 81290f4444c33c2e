/*
 * Shows each Cure in the drug list by its name, using the shared helper_list_item layout.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The drugs to pick from, each by its name.
 */
class DrugAdapter extends ItemListAdapter<Cure> {

    DrugAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.helper_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        ((TextView) holder.findView(R.id.helper_list_item_tv)).setText(((Cure) getItem(position)).name);
        return convertView;
    }
}
