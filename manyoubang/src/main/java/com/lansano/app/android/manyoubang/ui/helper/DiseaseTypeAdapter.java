/*
 * Lists disease detail names in the shared helper_list_item layout and puts a check mark before
 * the row at selectedPosition. Only one row can be marked: setting a new position replaces the old
 * one and redraws the list.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.DiseaseType;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The disease's types; the one tapped last is marked.
 */
class DiseaseTypeAdapter extends ItemListAdapter<DiseaseType.DiseaseDetail> {
    /**
     * -1 leaves every row unmarked, since no position equals it.
     */
    private int selectedPosition = -1;

    DiseaseTypeAdapter(Context context) {
        super(context);
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
        // The redraw is needed so the old row loses its mark and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public DiseaseType.DiseaseDetail getItem(int position) {
        return getList().get(position);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.helper_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        String name = getItem(position).disease_detail_name;
        ((TextView) holder.findView(R.id.helper_list_item_tv)).setText(position == selectedPosition ? "✓ " + name : name);
        return convertView;
    }
}
