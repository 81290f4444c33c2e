/*
 * Shows side effects in the single-text row layout and, when built as removable, marks each name
 * with a cross. The flag is set once in the constructor. removeItem changes the list and then
 * triggers a redraw.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.SideEffect;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.List;

/**
 * Side effects in a grid, each by its name; a removable one (to add) shows a cross.
 */
class SideEffectAdapter extends ItemListAdapter<SideEffect.SideEffectEntity> {
    /**
     * When true, each name is shown as "name ×", for example "头痛 ×".
     */
    private final boolean removable;

    SideEffectAdapter(Context context, boolean removable) {
        super(context);
        this.removable = removable;
    }

    /**
     * Returns getList() so callers can read the items that the rows show.
     */
    List<SideEffect.SideEffectEntity> getDataList() {
        return getList();
    }

    /**
     * position must be a valid index of the list, or List.remove throws IndexOutOfBoundsException.
     */
    void removeItem(int position) {
        getList().remove(position);
        // Without this call, the view would keep drawing the removed row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.helper_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // The row shows sideeffectname; a null name would show as "null".
        String name = ((SideEffect.SideEffectEntity) getItem(position)).sideeffectname;
        ((TextView) holder.findView(R.id.helper_list_item_tv)).setText(removable ? name + " ×" : name);
        return convertView;
    }
}
