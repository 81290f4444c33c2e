/*
 * Feeds room labels to a list, one row per label showing its tag name. Row inflation and holders
 * come from ItemListAdapter.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of room labels, one name each, in the order given (the A-Z side bar expects them sorted by
 * pinyin).
 */
public class LabelAdapter extends ItemListAdapter<RoomLabel> {

    public LabelAdapter(Context context) {
        super(context);
    }

    public List<RoomLabel> getLabels() {
        return getItems();
    }

    public void setLabels(ArrayList<RoomLabel> labels) {
        // Replaces rather than appends: after a second call only the second list is shown.
        clear();
        addAll(labels);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_label_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // getItem returns Object, hence the cast; position must be within the current items.
        RoomLabel label = (RoomLabel) getItem(position);
        ((TextView) holder.findView(R.id.find_label_item_tv_name)).setText(label.tagname);
        // The holder belongs to convertView, so the same view is returned once filled.
        return convertView;
    }
}
