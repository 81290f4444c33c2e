/*
 * Binds the user's drug rows into my_data_cure_item: the name, the effect count and the
 * side-effect count. Each of these is blank when its part of the entity is null. Rows come from
 * the base ItemListAdapter's list and views from its ViewHolder, so getView only fills in and
 * returns the recycled view. Tapping the side-effect text opens SelectSideEffectActivity for that
 * drug.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MyDataDrug;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.ui.helper.SelectSideEffectActivity;

/**
 * The user's drugs, each with how many found it effective and how many had side effects; a drug's
 * side effects pick its side effects (result 53, "drug").
 */
public class DrugListAdapter extends ItemListAdapter<MyDataDrug.RowsEntity> {

    /**
     * Asked to load the drug list again.
     */
    public interface DrugItemClickListener {
        /**
         * Takes no arguments, so the implementer must work out what to reload by itself.
         */
        void onRefresh();
    }

    public DrugListAdapter(Context context) {
        super(context);
    }

    @Override
    public MyDataDrug.RowsEntity getItem(int position) {
        // Reads the backing list directly, so position must lie within getCount.
        return getList().get(position);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.my_data_cure_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // A single drug entity feeds all three texts and the click target of this row.
        MyDataDrug.RowsEntity drug = getItem(position);
        ((TextView) holder.findView(R.id.my_data_cure_item_tv_name))
                .setText(drug.cureYaowu == null ? "" : drug.cureYaowu.name);
        ((TextView) holder.findView(R.id.my_data_cure_item_tv_effect))
                .setText(drug.cureXiaoguo == null ? "" : "疗效 " + drug.cureXiaoguo.countuser + "人");
        TextView tvSideEffect = (TextView) holder.findView(R.id.my_data_cure_item_tv_side_effect);
        // A count shows as the prefix plus the number plus 人. For example, countuser 4 gives "副作用
        // 4人".
        tvSideEffect.setText(drug.cureFuzuoyong == null ? "" : "副作用 " + drug.cureFuzuoyong.countuser + "人");
        // Without a cureYaowu the listener is set to null, so a recycled row never keeps the
        // previous drug's handler. Otherwise the row position, cureid and treatid go out with the
        // tag "drug".
        tvSideEffect.setOnClickListener(drug.cureYaowu == null ? null : v -> SelectSideEffectActivity.start(context, position, null,
                drug.cureYaowu.cureid, drug.cureYaowu.treatid, "drug"));
        return convertView;
    }
}
