/*
 * Shows DrugGuide entries in find_drug_guide_item rows, one row per entry, with the entry's type
 * in one text view and its content in another.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.DrugGuide;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The guide's sections: each type label over its text.
 */
public class DrugGuideAdapter extends ItemListAdapter<DrugGuide> {

    public DrugGuideAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        // This layout must contain the find_drug_guide_item_tv_type and
        // find_drug_guide_item_tv_content TextViews, which getView casts and fills on every bind.
        return R.layout.find_drug_guide_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        DrugGuide guide = (DrugGuide) getItem(position);
        ((TextView) holder.findView(R.id.find_drug_guide_item_tv_type)).setText(guide.type);
        ((TextView) holder.findView(R.id.find_drug_guide_item_tv_content)).setText(guide.content);
        return convertView;
    }
}
