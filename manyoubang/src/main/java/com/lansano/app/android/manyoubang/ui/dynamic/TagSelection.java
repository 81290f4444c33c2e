package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The labels of the filter drawer's list, of the type shown; the ticked label ids are kept across
 * types, and the filter sends them all.
 */
public class TagSelection extends ItemListAdapter<Label> {
    private final Set<String> checkedIds = new LinkedHashSet<>();

    public TagSelection(Context context) {
        super(context);
    }

    public boolean isChecked(String tagId) {
        return checkedIds.contains(tagId);
    }

    public void check(String tagId) {
        checkedIds.add(tagId);
        notifyDataSetChanged();
    }

    public void uncheck(String tagId) {
        checkedIds.remove(tagId);
        notifyDataSetChanged();
    }

    public void clearChecked() {
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    @Override
    public int getItemLayoutId() {
        return android.R.layout.simple_list_item_checked;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Label label = (Label) getItem(position);
        CheckedTextView tv = (CheckedTextView) holder.findView(android.R.id.text1);
        tv.setText(label.tagname);
        tv.setChecked(checkedIds.contains(label.tagid));
        return convertView;
    }
}
