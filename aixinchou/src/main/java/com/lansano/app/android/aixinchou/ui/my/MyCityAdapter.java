/*
 * Adapts a list of strings to rows, with each row's text view registered for clicks so a
 * child-click listener can react to the tapped entry.
 */
package com.lansano.app.android.aixinchou.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansano.app.android.aixinchou.R;

import java.util.List;

/**
 * One row per string, shown in my_dialog_item_tv of the my_dialog_item layout.
 */
public class MyCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyCityAdapter(List<String> data) {
        super(R.layout.my_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Taps reach listeners as item child clicks, not item clicks.
        helper.setText(R.id.my_dialog_item_tv, item).addOnClickListener(R.id.my_dialog_item_tv);
    }

}
