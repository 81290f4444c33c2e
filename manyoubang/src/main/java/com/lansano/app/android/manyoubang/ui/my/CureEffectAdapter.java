/*
 * Feeds a sectioned list from one MyDataCure reply: setData swaps in its hospital and cure lists,
 * and the SectionAdapter base asks for counts, items and views by section index. Both sections
 * reuse one row layout with three text columns. Header taps start a picker through
 * startActivityForResult on the Activity behind context, with request code 49 for hospitals and 51
 * for cures. A tap on a cure's side-effect column opens SelectSideEffectActivity with that row's
 * position and ids.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MyDataCure;
import com.lansano.app.android.manyoubang.ui.helper.SelectCureActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectHospActivity;
import com.lansano.app.android.manyoubang.ui.helper.SelectSideEffectActivity;
import com.lansano.app.android.manyoubang.view.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cure page in two sections: the hospitals, then each cure with how many found it
 * effective and how many had side effects. A section's "更新" picks the hospital or the cures, a
 * cure's side effects pick its side effects; MyDataActivity hands the pickers' results to the page.
 */
public class CureEffectAdapter extends SectionAdapter {

    /**
     * Asked to load the cure list again.
     */
    public interface CureItemClickListener {
        void onRefresh();
    }

    /**
     * Section titles by index, 0 for hospitals and 1 for cures. getSectionCount reads the length
     * of this array.
     */
    private static final String[] TITLES = {"就诊医院", "治疗"};
    private final Context context;
    private final String tag;
    private CureItemClickListener listener;
    /**
     * Both lists start empty, so every count is 0 before setData runs.
     */
    private List<MyDataCure.HospList> hospitals = new ArrayList<>();
    private List<MyDataCure.HospCureEffect> list = new ArrayList<>();

    public CureEffectAdapter(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void setCureItemClickListener(CureItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(MyDataCure cure) {
        // A list missing from the reply becomes an empty one, so counts and lookups never meet
        // null.
        hospitals = cure.hosplist == null ? new ArrayList<MyDataCure.HospList>() : cure.hosplist;
        list = cure.list == null ? new ArrayList<MyDataCure.HospCureEffect>() : cure.list;
        notifyDataSetChanged();
    }

    /**
     * The cures, in the order of their rows.
     */
    public List<MyDataCure.HospCureEffect> getList() {
        // An index here equals a row's position within the cure section, which is the position
        // SelectSideEffectActivity is started with.
        return list;
    }

    @Override
    public int getSectionCount() {
        return TITLES.length;
    }

    @Override
    public int getCountForSection(int section) {
        // Section 0 is the hospitals, and every other index falls to the cure list.
        return section == 0 ? hospitals.size() : list.size();
    }

    @Override
    public Object getItem(int section, int position) {
        // The position must lie within that section's count, because the list's get throws
        // otherwise.
        return section == 0 ? hospitals.get(position) : list.get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null convertView gets a fresh row; otherwise a recycled row, which may come from
            // either section, is bound again.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_data_cure_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.my_data_cure_item_tv_name);
        TextView tvEffect = (TextView) convertView.findViewById(R.id.my_data_cure_item_tv_effect);
        TextView tvSideEffect = (TextView) convertView.findViewById(R.id.my_data_cure_item_tv_side_effect);
        if (section == 0) {
            MyDataCure.HospList hospital = hospitals.get(position);
            tvName.setText(hospital.hospname);
            tvEffect.setText(hospital.city);
            // A null count_user leaves the column blank; otherwise it reads, for example, 12人.
            tvSideEffect.setText(hospital.count_user == null ? "" : hospital.count_user + "人");
            // Clears any handler left on a recycled cure row, so a hospital row's column is not
            // clickable.
            tvSideEffect.setOnClickListener(null);
        } else {
            MyDataCure.HospCureEffect cure = list.get(position);
            tvName.setText(cure.cureLiaoxiao == null ? "" : cure.cureLiaoxiao.name);
            // Each missing sub-object blanks its column instead of throwing; for example, no
            // cureXiaoguo leaves the effect column empty.
            tvEffect.setText(cure.cureXiaoguo == null ? "" : "疗效 " + cure.cureXiaoguo.countuser + "人");
            tvSideEffect.setText(
                    cure.cureFuzuoyong == null ? "" : "副作用 " + cure.cureFuzuoyong.countuser + "人");
            // A click needs the cure and treatment ids from cureLiaoxiao, so without it the
            // handler is null, which also drops a recycled row's old handler. The lambda captures
            // this row's position.
            tvSideEffect.setOnClickListener(cure.cureLiaoxiao == null ? null : v -> SelectSideEffectActivity.start(
                    context, position, null, cure.cureLiaoxiao.cureid, cure.cureLiaoxiao.treatid, "cure"));
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_data_section, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.my_data_section_tv_title)).setText(TITLES[section]);
        View tvUpdate = convertView.findViewById(R.id.my_data_section_tv_update);
        // The update link is shown in every header, for both sections.
        tvUpdate.setVisibility(View.VISIBLE);
        boolean hospital = section == 0;
        // context must be an Activity for this cast. Each picker's result returns with 49 for
        // hospitals or 51 for cures.
        tvUpdate.setOnClickListener(v -> ((Activity) context).startActivityForResult(
                new Intent(context, hospital ? SelectHospActivity.class : SelectCureActivity.class), hospital ? 49 : 51));
        return convertView;
    }
}
