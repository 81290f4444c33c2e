package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.LabelType;

/**
 * The label types, each ticked while it is checked (by type id): the filter drawer's grid, and
 * the side list of the user's labels, where the type shown is the selected one and its box is
 * tagged with the type id.
 */
public class LabelTypeAdapter extends CheckedItemAdapter<LabelType> {
    private int selectedPosition = -1;

    public LabelTypeAdapter(Context context) {
        super(context);
    }

    public int getCheckedCount() {
        return checked().size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    String idOf(LabelType type) {
        return type.typeid;
    }

    @Override
    String nameOf(LabelType type) {
        return type.typename;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.custom_label_type_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        LabelType type = (LabelType) getItem(position);
        ((TextView) holder.findView(R.id.custom_label_type_tv)).setText(type.typename);
        CheckBox cb = (CheckBox) holder.findView(R.id.custom_label_selected_cb);
        cb.setTag(type.typeid);
        cb.setChecked(isChecked(type.typeid));
        convertView.setSelected(position == selectedPosition);
        return convertView;
    }
}
