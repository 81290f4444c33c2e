/*
 * Adapter for Cure rows using the find_cure_item layout. For each position it fills the name and
 * description views that the holder has already found.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * Rows of cures or drugs: the name and the short description.
 */
public class CureAdapter2 extends ItemListAdapter<Cure> {

    public CureAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_cure_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // Each field has a fallback: curename when it is non-empty, otherwise name; desc when it
        // is non-empty, otherwise description. A Cure with either set of fields filled therefore
        // still shows text.
        Cure cure = (Cure) getItem(position);
        ((TextView) holder.findView(R.id.find_cure_item_tv_name))
                .setText(TextUtils.isEmpty(cure.curename) ? cure.name : cure.curename);
        ((TextView) holder.findView(R.id.find_cure_item_tv_desc))
                .setText(TextUtils.isEmpty(cure.desc) ? cure.description : cure.desc);
        // The holder's views belong to convertView, so returning it returns the row that was just
        // filled.
        return convertView;
    }
}
