package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.FindDisease;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * Rows of a disease's cures or drugs: the name and how many patients use it.
 */
public class CureAdapter extends ItemListAdapter<FindDisease.DiseaseCure> {

    public CureAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_disease_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        FindDisease.DiseaseCure cure = (FindDisease.DiseaseCure) getItem(position);
        ((TextView) holder.findView(R.id.find_disease_item_tv_name)).setText(cure.name);
        ((TextView) holder.findView(R.id.find_disease_item_tv_count)).setText(cure.countuser + "人");
        return convertView;
    }
}
