/*
 * Shows statistics for one disease. After the layout is set and views bound, it posts a request
 * carrying the user's credentials and, when the intent has one, the disease id. The request is
 * queued on the application under this class's tag, and replies go to success and error listener
 * objects built around this activity. showDiseaseHeader turns a FindDisease record into a list
 * header with the disease name, user count, a gender pie chart and an age bar chart, and hides
 * each chart section that has no data. Destroying the activity cancels the requests queued under
 * the tag.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.FindDisease;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 疾病
 */
public class DiseaseActivity extends GestureActivity {
    /**
     * Serves as the log tag and as the label on queued requests, so onDestroy can cancel the
     * requests queued under it.
     */
    private static final String TAG = LogUtils.makeLogTag(DiseaseActivity.class);

    @Bind(R.id.find_disease_lv) FindSearchPinnedHeaderListView mPListView;

    DiseaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_disease);
        // Views must be bound before init runs, since showDiseaseHeader inflates into mPListView
        // and adds its header to it.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        loadDisease();
    }

    // 获取疾病
    private void loadDisease() {
        showProgressDialog();
        // The endpoint is the API prefix joined to four string resources, and the parameter keys
        // below are also read from string resources instead of being written inline.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl)
                + getString(R.string.ss42) + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        String diseaseId = getIntent().getStringExtra("disease_id");
        // disease_id is optional: when the extra is missing or empty, the id parameter is left out
        // of the request entirely instead of being sent blank.
        if (!TextUtils.isEmpty(diseaseId)) {
            params.put(getString(R.string.pp6), diseaseId);
        }

        PostRequest request = new PostRequest(url, params,
                new DiseaseSuccessListener(this), new DiseaseErrorListener(
                        this));
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * Builds the summary header from a FindDisease record and adds it to the list, so each call
     * adds one more header. The disease name is reused in the title, the gender caption and the
     * age caption.
     */
    final void showDiseaseHeader(FindDisease disease) {
        // Inflating with the list as parent but attachToRoot false gives the header list layout
        // params without attaching it, and addHeaderView then attaches it once.
        RelativeLayout header = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.find_disease_header, mPListView, false);
        mPListView.addHeaderView(header);

        TextView tvName = (TextView) header.findViewById(R.id.find_disease_tv_name);
        TextView tvCount = (TextView) header.findViewById(R.id.find_disease_tv_user_count);

        // 性别占比
        RelativeLayout rlSex = (RelativeLayout) header.findViewById(R.id.find_disease_rl_sex);
        // 年龄分布
        RelativeLayout rlAge = (RelativeLayout) header.findViewById(R.id.find_disease_rl_age);

        String name = disease.diseaseid_tit_type.name;
        tvName.setText(getString(R.string.ISTR132, name));
        tvCount.setText(getString(R.string.ISTR133, disease.diseaseid_countuser));

        // 性别占比
        FindDisease.DiseaseSex sexInfo = disease.diseaseid_sex;
        // Missing or empty percentages count as "0". For example, nan "" and nv "3" become "0" and
        // "3"; because they are not both "0", the section stays visible and the pie gets 0 and 3.
        String male = TextUtils.isEmpty(sexInfo.nan) ? "0" : sexInfo.nan;
        String female = TextUtils.isEmpty(sexInfo.nv) ? "0" : sexInfo.nv;
        // The section is hidden only when both values are the literal "0", since this is a string
        // comparison; "0.0" would keep it shown.
        if (TextUtils.equals("0", male) && TextUtils.equals("0", female)) {
            rlSex.setVisibility(View.GONE);
        } else {
            TextView tvSex = (TextView) header.findViewById(R.id.find_disease_tv_sex);
            TextView tvMale = (TextView) header.findViewById(R.id.find_disease_tv_male);
            TextView tvFemale = (TextView) header
                    .findViewById(R.id.find_disease_tv_female);
            PieChart sexChart = (PieChart) header
                    .findViewById(R.id.find_disease_sex_chart);

            tvMale.setText(getString(R.string.ISTR79, male));
            tvFemale.setText(getString(R.string.ISTR80, female));
            tvSex.setText(getString(R.string.ISTR134, name));
            // Both strings must parse as numbers here, because Float.parseFloat throws
            // NumberFormatException on other text.
            setupSexChart(sexChart, Float.parseFloat(male), Float.parseFloat(female));
        }
        // 年龄分布
        List<FindDisease.DiseaseAge> mAges = disease.diseaseid_age;
        // An empty age list hides the whole age section, so the bar chart is only set up when
        // there is at least one bucket.
        if (mAges.size() > 0) {
            BarChart ageChart = (BarChart) header
                    .findViewById(R.id.find_disease_age_chart);
            
            TextView tvAge = (TextView) header.findViewById(R.id.find_disease_tv_age);
            tvAge.setText(getString(R.string.ISTR136, name));

            setupAgeChart(ageChart, mAges);
        } else {
            rlAge.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up a static two-slice pie. Slice text, centre text, hole, legend, rotation and tap
     * highlighting are all off, so only the coloured proportions show.
     */
    private void setupSexChart(PieChart sexChart, float maleRatio, float femaleRatio) {
        sexChart.setDescription("");

        sexChart.setDrawSliceText(false);
        sexChart.setDrawCenterText(false);
        sexChart.setRotationEnabled(false);
        sexChart.setDrawHoleEnabled(false);
        sexChart.getLegend().setEnabled(false);// 不显示图例
        sexChart.setHoleColorTransparent(false);
        sexChart.setHighlightPerTapEnabled(false);

        ArrayList<Entry> sexVals = new ArrayList<Entry>();
        // Entry indices must line up with sexXVals and colors: index 0 is female (pink) and index
        // 1 is male (blue).
        sexVals.add(new Entry(femaleRatio, 0));
        sexVals.add(new Entry(maleRatio, 1));

        ArrayList<String> sexXVals = new ArrayList<String>();
        sexXVals.add("女");
        sexXVals.add("男");

        PieDataSet sexDataSet = new PieDataSet(sexVals, "");

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#fbb1c4"));// pink
        colors.add(Color.parseColor("#72cff1"));// blue
        sexDataSet.setColors(colors);

        PieData data = new PieData(sexXVals, sexDataSet);
        data.setDrawValues(false);
        sexChart.setData(data);
        // Passing null clears any highlighted slice before the redraw.
        sexChart.highlightValues(null);

        sexChart.invalidate();
    }

    /**
     * Draws one green bar per age bucket. Touch, both Y axes, the grid and the legend are turned
     * off, which leaves only the bottom X-axis labels.
     */
    private void setupAgeChart(BarChart ageChart, List<FindDisease.DiseaseAge> ages) {
        ageChart.setDescription("");
        ageChart.setTouchEnabled(false);

        ageChart.setDrawGridBackground(false);// 不显示背景网格
        ageChart.setDoubleTapToZoomEnabled(false);
        ageChart.getLegend().setEnabled(false);// 不显示图例

        ageChart.getXAxis().setDrawGridLines(false);
        ageChart.getAxisRight().setEnabled(false);
        ageChart.getAxisLeft().setEnabled(false);
        XAxis xAxis = ageChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#c6cdd2"));
        xAxis.setTextColor(getResources().getColor(R.color.common_text_clr));

        ArrayList<String> ageXVals = new ArrayList<String>();
        ArrayList<BarEntry> ageYVals = new ArrayList<BarEntry>();
        // Each bucket's text becomes the X label and its zhi value the bar height, both at index
        // i. For example, buckets ("20-30", 5) and ("30-40", 8) give labels at 0 and 1 with bars
        // of height 5 and 8.
        for (int i = 0, size = ages.size(); i < size; i++) {
            FindDisease.DiseaseAge age = ages.get(i);
            ageXVals.add(age.text);
            ageYVals.add(new BarEntry(age.zhi, i));
        }
        BarDataSet ageDataSet = new BarDataSet(ageYVals, "");// 第二个参数是legend说明的意思。
        ageDataSet.setColor(getResources().getColor(R.color.green));
        ageDataSet.setBarSpacePercent((float) DensityUtils.dip2px(mApplication, 20f));

        ArrayList<BarDataSet> ageDataSets = new ArrayList<BarDataSet>();
        ageDataSets.add(ageDataSet);

        BarData ageData = new BarData(ageXVals, ageDataSets);
        ageData.setDrawValues(false);
        ageChart.setData(ageData);

        ageChart.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy and drops the requests queued under TAG, so no reply is
        // handled for this screen once it is gone.
        mApplication.cancelAll(TAG);
    }
}
