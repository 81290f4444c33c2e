package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The label types of the filter drawer's grid, each ticked while the filter holds it (by type id).
 */
public class LabelTypeAdapter extends ItemListAdapter<LabelType> {
    private final Set<String> checked = new LinkedHashSet<>();

    public LabelTypeAdapter(Context context) {
        super(context);
    }

    public boolean isChecked(String typeId) {
        return checked.contains(typeId);
    }

    public void check(String typeId) {
        checked.add(typeId);
        notifyDataSetChanged();
    }

    public void uncheck(String typeId) {
        checked.remove(typeId);
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        return checked.size();
    }

    public void clearChecked() {
        checked.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return android.R.layout.simple_list_item_checked;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        LabelType type = (LabelType) getItem(position);
        CheckedTextView tv = (CheckedTextView) holder.findView(android.R.id.text1);
        tv.setText(type.typename);
        tv.setChecked(checked.contains(type.typeid));
        return convertView;
    }
}
