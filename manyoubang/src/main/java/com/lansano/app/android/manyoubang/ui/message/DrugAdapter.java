package com.lansano.app.android.manyoubang.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.entity.Drug;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * Rows of drugs and cures to send: the name over the kind and the number of users; or the groups
 * to browse for them.
 */
class DrugAdapter extends ItemListAdapter<Drug> {

    DrugAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Drug drug = getList().get(position);
        String name = TextUtils.isEmpty(drug.name) ? drug.curename : drug.name;
        // a group to browse (the cure and drug pickers) shows its name
        ((TextView) holder.findView(android.R.id.text1)).setText(TextUtils.isEmpty(name) ? drug.groupname : name);
        String kind = TextUtils.equals("1", drug.typeid) ? "药物" : "疗法";
        ((TextView) holder.findView(android.R.id.text2)).setText(
                TextUtils.isEmpty(drug.count_cure) ? kind : kind + " · " + drug.count_cure + "人使用");
        return convertView;
    }
}
