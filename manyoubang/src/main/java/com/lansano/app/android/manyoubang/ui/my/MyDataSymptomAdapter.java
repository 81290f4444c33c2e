/*
 * Feeds a sectioned list from one MyDataSymptom result. setData swaps in its two lists and
 * refreshes, then the SectionAdapter callbacks read section 0 from symptoms and every other
 * section from distributes. Both kinds of row share one three-field layout. Each header is
 * recycled between sections and offers the update link only above the first.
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
import com.lansano.app.android.manyoubang.entity.MyDataSymptom;
import com.lansano.app.android.manyoubang.view.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's symptom page in two sections: the symptoms recorded with their degree and date (with
 * the link to update them), then how the symptoms are spread among the patients.
 */
public class MyDataSymptomAdapter extends SectionAdapter {
    /**
     * Its length fixes the section count at two, and a section number indexes it directly to give
     * that header's title.
     */
    private static final String[] TITLES = {"我的症状", "症状分布"};
    private final Context context;
    private List<MyDataSymptom.Symptom> symptoms = new ArrayList<>();
    private List<MyDataSymptom.SymptomDistribute> distributes = new ArrayList<>();

    public MyDataSymptomAdapter(Context context) {
        this.context = context;
    }

    public void setData(MyDataSymptom data) {
        // Null lists from the server become empty ones, so counts and getItem never meet null; the
        // given lists are kept by reference.
        symptoms = data.MyZhengzhuang == null ? new ArrayList<MyDataSymptom.Symptom>() : data.MyZhengzhuang;
        distributes = data.ZhengzhuangFenbu == null
                ? new ArrayList<MyDataSymptom.SymptomDistribute>() : data.ZhengzhuangFenbu;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return TITLES.length;
    }

    @Override
    public int getCountForSection(int section) {
        // Any section other than 0 counts distributions, so 3 symptoms and 5 distributions give 3
        // rows under the first header and 5 under the second.
        return section == 0 ? symptoms.size() : distributes.size();
    }

    @Override
    public Object getItem(int section, int position) {
        return section == 0 ? symptoms.get(position) : distributes.get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows from both sections inflate the same layout, so a recycled view may come from
            // either section.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_data_cure_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.my_data_cure_item_tv_name);
        TextView tvEffect = (TextView) convertView.findViewById(R.id.my_data_cure_item_tv_effect);
        TextView tvSideEffect = (TextView) convertView.findViewById(R.id.my_data_cure_item_tv_side_effect);
        if (section == 0) {
            MyDataSymptom.Symptom symptom = symptoms.get(position);
            tvName.setText(symptom.sympname);
            tvEffect.setText(symptom.chengdu);
            tvSideEffect.setText(symptom.newtime);
        } else {
            MyDataSymptom.SymptomDistribute distribute = distributes.get(position);
            tvName.setText(distribute.name);
            // A countuser of "12" shows as "12人", and a null count shows blank rather than
            // "null人".
            tvEffect.setText(distribute.countuser == null ? "" : distribute.countuser + "人");
            // Cleared so that a recycled row that last showed a symptom's date doesn't keep it.
            tvSideEffect.setText("");
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_data_section, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.my_data_section_tv_title)).setText(TITLES[section]);
        // The user's symptoms are updated on their own screen; its result 55 reloads this page.
        View tvUpdate = convertView.findViewById(R.id.my_data_section_tv_update);
        // Visibility is set on every call because recycled headers move between sections.
        tvUpdate.setVisibility(section == 0 ? View.VISIBLE : View.GONE);
        // The cast needs the adapter's context to be an Activity; any other Context throws
        // ClassCastException on the click.
        tvUpdate.setOnClickListener(v -> ((Activity) context).startActivityForResult(
                new Intent(context, UpdateSymptomActivity.class), 55));
        return convertView;
    }
}
