/*
 * Lets the user choose a sex, next to a pie chart built from the female and male counts held in
 * femaleCount and maleCount. init queues a "getsex" request for diseaseId, whose reply goes to
 * SexInfoSuccessListener or SexInfoErrorListener. It also registers SexCheckedChangeListener on
 * the radio group. Next maps the checked button to "1" for male or "2" for female. It saves that
 * code with "savesex" only when it differs from the stored value, and otherwise opens
 * SignUpSetAgeActivity directly.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignUpSetSexActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(SignUpSetSexActivity.class);

    @Bind(R.id.sign_up_set_sex_chart)
    PieChart mChart;
    @Bind(R.id.sign_up_set_sex_rg)
    RadioGroup rgSex;
    @Bind(R.id.sign_up_set_sex_rl_ratio)
    RelativeLayout rlSexRatio;
    @Bind(R.id.sign_up_set_sex_tv_title)
    TextView tvTitle;
    @Bind(R.id.sign_up_set_sex_tv_hint)
    TextView tvHint;
    @Bind(R.id.sign_up_set_sex_tv_sex_hint)
    TextView tvSexHint;
    @Bind(R.id.sign_up_set_sex_tv_male)
    TextView tvMale;
    @Bind(R.id.sign_up_set_sex_tv_female)
    TextView tvFemale;

    /**
     * Taken from the intent extra or the saved state, sent with the "getsex" request, and passed
     * on to the age step.
     */
    String diseaseId;
    /**
     * Counts are held as strings; showRatioChart treats null or empty as 0.
     */
    String maleCount;
    String femaleCount;
    boolean sexChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_up_set_sex);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            diseaseId = savedInstanceState.getString("disease_id");
        } else {
            diseaseId = getIntent().getStringExtra("disease_id");
        }
        init();
    }

    @Override
    protected void init() {
        loadSexRatio();
        rgSex.setOnCheckedChangeListener(new SexCheckedChangeListener(this));
    }

    private void loadSexRatio() {
        showProgressDialog();
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "getsex");
        params.put(getString(R.string.pp6), diseaseId);
        PostRequest postRequest = new PostRequest(
                url, params,
                new SexInfoSuccessListener(this),
                new SexInfoErrorListener(this));
        mApplication.addToRequestQueue(postRequest, TAG);
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.sign_up_set_sex_tv_back)
    public void onPreviousClick(View view) {
        finish();
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.sign_up_set_sex_tv_next)
    public void onNextClick(View view) {
        // Any other id, including -1 when nothing is checked, stops here with a toast.
        if (rgSex.getCheckedRadioButtonId()
                != R.id.sign_up_set_sex_rb_male
                && rgSex.getCheckedRadioButtonId()
                != R.id.sign_up_set_sex_rb_female) {
            showShortToast("请选择性别");
            return;
        }
        String sex;
        if (rgSex.getCheckedRadioButtonId()
                == R.id.sign_up_set_sex_rb_male) {
            sex = "1";
        } else {
            sex = "2";
        }
        // When the chosen code equals the one stored under "set_user_sex", nothing is sent. For
        // example, stored "2" with female checked goes straight to SignUpSetAgeActivity, while
        // male checked calls saveSex("1").
        if (TextUtils.equals((String)PrefsUtils.get(mApplication, "set_user_sex", ""), sex)) {
            Intent intent = new Intent(this, SignUpSetAgeActivity.class);
            intent.putExtra("disease_id", diseaseId);
            startActivity(intent);
        } else {
            saveSex(sex);
        }
    }

    private void saveSex(String sex) {
        showProgressDialog();
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "savesex");
        // The action is "savesex" and the code goes under pp48; SaveSexSuccessListener receives
        // the same code.
        params.put(getString(R.string.pp48), sex);
        PostRequest postRequest = new PostRequest(
                url, params,
                new SaveSexSuccessListener(this, sex),
                new SaveSexErrorListener(this));
        mApplication.addToRequestQueue(postRequest, TAG);
    }

    final void showRatioChart() {

        ArrayList<Entry> entries = new ArrayList<>();

        // Female is entry 0 and male entry 1, matching the label and color order below. For
        // example, femaleCount "30" and maleCount null give slices of 30 and 0.
        entries.add(new Entry(Float.parseFloat(
                TextUtils.isEmpty(femaleCount) ? "0" : femaleCount), 0));
        entries.add(new Entry(Float.parseFloat(
                TextUtils.isEmpty(maleCount) ? "0" : maleCount), 1));

        ArrayList<String> labels = new ArrayList<>();
        labels.add("女");
        labels.add("男");

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(entries, "");

        ArrayList<Integer> colors = new ArrayList<>();
        // The first color paints the female slice and the second the male slice.
        colors.add(Color.parseColor("#fbb1c4"));
        colors.add(Color.parseColor("#72cff1"));
        dataSet.setColors(colors);

        com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(labels, dataSet);

        // Values are hidden on the slices, any highlight is cleared, and invalidate redraws the
        // chart with the new data.
        data.setDrawValues(false);
        mChart.setData(data);
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Returns the text before the first dot: "42.7" gives "42", "42" stays "42", and "" gives "".
     */
    final String integerPart(String origin) {
        String[] parts = origin.split("\\.");
        return parts[0];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores diseaseId so onCreate can restore it after recreation.
        outState.putString("disease_id", diseaseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's requests by TAG so responses are not delivered after it is
        // destroyed.
        mApplication.cancelAll(TAG);
    }

}
