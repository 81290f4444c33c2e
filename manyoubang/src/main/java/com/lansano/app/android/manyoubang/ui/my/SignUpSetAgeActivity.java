/*
 * Signup step where the user picks a birth date with three pickers, beside a bar chart of how
 * people with a disease are spread over age bands, with the band of the picked date highlighted.
 * onCreate reads the disease id from saved state or the intent, and fetchAge posts a request for
 * the distribution to listener objects built here. initPickers and showChart are package-visible
 * and are not called from within this class. Picker changes go through refreshAgeChart, which
 * rebuilds the day list, recomputes the age and fades the date row when the age changes. The next
 * button checks the age and posts it with saveAge.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpSetAgeActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(SignUpSetAgeActivity.class);

    /**
     * Age from the previous refresh; it starts at 0, so refreshAgeChart skips a first computed age
     * of 0.
     */
    private int lastAgeGroup;
    /**
     * Inclusive bounds of the year picker: 151 entries from 1900 to 2050.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2050;
    /**
     * DEFAULT_YEAR seeds the first day list and is the year used when no age is stored;
     * DEFAULT_DAY (1) is also used as the default month.
     */
    private static final int DEFAULT_YEAR = 1980;
    private static final int DEFAULT_DAY = 1;

    @Bind(R.id.sign_up_set_age_chart)
    BarChart mChart;
    @Bind(R.id.sign_up_set_age_year)
    PickerUI mPickYear;
    @Bind(R.id.sign_up_set_age_month)
    PickerUI mPickMonth;
    @Bind(R.id.sign_up_set_age_day)
    PickerUI mPickDay;
    @Bind(R.id.sign_up_set_age_tv_distribute)
    TextView tvDistribute;
    @Bind(R.id.sign_up_set_age_tv_title)
    TextView tvTitle;
    @Bind(R.id.sign_up_set_age_tv_hint)
    TextView tvHint;
    @Bind(R.id.sign_up_set_age_ll_date)
    LinearLayout llDate;

    String diseaseId;
    /**
     * Picker values kept as strings and matched against the picker lists with indexOf, so they
     * must use the same format, e.g. "3" and not "03".
     */
    String year;
    String month;
    String day;
    /**
     * Age in years from DateUtils.getAge, not a band index; getAgeGroup maps it to a bar index.
     */
    int ageGroup;
    /**
     * Distribution rows, each with a text label and an integer zhi. It is not assigned in this
     * class, and refreshAgeChart skips the fade while it is null.
     */
    JSONArray distributeArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_up_set_age);
        ButterKnife.bind(this);

        // After a restart the id comes back from the bundle written in onSaveInstanceState, under
        // the same "disease_id" key.
        if (savedInstanceState != null) {
            diseaseId = savedInstanceState.getString("disease_id");
        } else {
            diseaseId = getIntent().getStringExtra("disease_id");
        }

        init();
    }

    @Override
    protected void init() {
        fetchAge();
    }

    /**
     * 获取各年龄段分布数据
     */
    private void fetchAge() {
        showProgressDialog();
        // fetchAge and saveAge post to the same URL with the same credentials; they differ in the
        // value stored under the pp4 key, "getage" here and "savedate" in saveAge.
        String endUrl = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss13) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        String tag = getString(R.string.pp4);
        String type = "getage";
        String disease = getString(R.string.pp6);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(tag, type);
        params.put(disease, diseaseId);
        PostRequest request = new PostRequest(
                endUrl,
                params,
                new AgeLoadListener(this),
                new AgeLoadErrorListener(this)
        );
        // Queued under TAG so that onDestroy can cancel it with cancelAll.
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * 初始化年月日选择器
     */
    final void initPickers() {
        ArrayList<String> list_year = new ArrayList<>();
        ArrayList<String> list_month = new ArrayList<>();
        ArrayList<String> list_day = new ArrayList<>();

        // Years 1900 to 2050 and months 1 to 12 become plain strings. The day list starts with
        // getDaysInMonth(1980, 1) entries and is rebuilt later by updateDayPicker.
        for (int i = MIN_YEAR; i <= MAX_YEAR; i++) {
            list_year.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            list_month.add(String.valueOf(i));
        }
        int yearSize = DateUtils.getDaysInMonth(DEFAULT_YEAR, 1);
        for (int i = 1; i <= yearSize; i++) {
            list_day.add(String.valueOf(i));
        }

        mPickYear.setItems(this, list_year);
        mPickMonth.setItems(this, list_month);
        mPickDay.setItems(this, list_day);

        // A stored date is split on "-" and needs at least three parts, or the index reads throw;
        // e.g. "1985-7-20" gives year 1985, month 7, day 20.
        String age = (String) PrefsUtils.get(mApplication, "set_user_age", "");
        if (TextUtils.isEmpty(age)) {
            year = String.valueOf(DEFAULT_YEAR);
            month = String.valueOf(DEFAULT_DAY);
            day = String.valueOf(DEFAULT_DAY);
        } else {
            String[] ages = age.split("-");
            year = ages[0];
            month = ages[1];
            day = ages[2];
        }

        // Runs before the selections below: it refills list_day for the chosen year and month and
        // selects a day, and the setSelectedPosition calls that follow then set the final
        // positions.
        refreshAgeChart(list_day);

        // indexOf returns -1 for a value that is not in its list, such as a stored year outside
        // 1900 to 2050, and that -1 is passed to the picker.
        mPickYear.setSelectedPosition(list_year.indexOf(String.valueOf(year)));
        mPickMonth.setSelectedPosition(list_month.indexOf(String.valueOf(month)));
        mPickDay.setSelectedPosition(list_day.indexOf(String.valueOf(day)));

        // Each listener gets the shared list_day, which updateDayPicker clears and refills in
        // place, so the pickers and listeners keep the same list object.
        mPickYear.setOnClickItemPickerUIListener(new YearPickListener(this, list_day));
        mPickMonth.setOnClickItemPickerUIListener(new MonthPickListener(this, list_day));
        mPickDay.setOnClickItemPickerUIListener(new DayPickListener(this, list_day));
    }

    /**
     * 刷新Picker和Chart
     *
     * @param list_day 天
     */
    void refreshAgeChart(ArrayList<String> list_day) {
        updateDayPicker(list_day);
        // The date is formatted with the ISTR81 string resource and turned into an age. A negative
        // result returns early, and so does an age equal to the last one, which skips the redraw.
        ageGroup = DateUtils.getAge(getString(R.string.ISTR81, year, month, day));
        if (ageGroup < 0) return;
        if (lastAgeGroup == ageGroup) return;
        lastAgeGroup = ageGroup;

        try {
            if (distributeArray != null) {
                // Fades the date row to transparent over 1200 ms and hands the end of the fade to
                // ChartAnimationListener; any exception here is only printed.
                ViewPropertyAnimator.animate(llDate).setDuration(1200L).alpha(0.0F).setListener(new ChartAnimationListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新日期
     *
     * @param list_day 日
     */
    private void updateDayPicker(ArrayList<String> list_day) {
        try {
            int yearInt = Integer.parseInt(year);
            int monthInt = Integer.parseInt(month);
            // Example: if getDaysInMonth returns 30 and day is "31", indexOf gives -1, so position
            // 29 (day 30) is selected; the day field itself is not changed. A parse failure on
            // year or month throws before the clear, which leaves the list and the picker as they
            // were.
            int yearSize = DateUtils.getDaysInMonth(yearInt, monthInt);
            list_day.clear();
            for (int i = 1; i <= yearSize; i++) {
                list_day.add(String.valueOf(i));
            }
            int dayInt = list_day.indexOf(day);
            if (dayInt >= 0) {
                if (dayInt >= yearSize) {
                    dayInt = yearSize - 1;
                }
            } else {
                dayInt = yearSize - 1;
            }
            mPickDay.setItems(this, list_day);
            mPickDay.setSelectedPosition(dayInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示最终图表
     */
    final void showChart() {
        ArrayList<String> mXVals = new ArrayList<>();
        ArrayList<BarEntry> mYVals = new ArrayList<>();

        int size = distributeArray.length();
        for (int i = 0; i < size; i++) {
            try {
                JSONObject object = distributeArray.getJSONObject(i);
                mXVals.add(object.getString("text"));
                // Each entry uses its array index as x position. A row that fails to parse adds
                // neither a label nor an entry, while later entries keep their own index i.
                mYVals.add(new BarEntry(object.getInt("zhi"), i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BarDataSet dataSet = new BarDataSet(mYVals, "");

        int[] colors = new int[dataSet.getEntryCount()];
        for (int i = 0; i < colors.length; i++) {
            // Only the bar whose index equals the age band is green; e.g. age 45 gives band 3, so
            // the fourth bar is green and the rest use login_btn_bg. A band of -1 leaves every bar
            // in login_btn_bg.
            if (i == getAgeGroup(ageGroup)) {
                colors[i] = getResources().getColor(R.color.green);
            } else {
                colors[i] = getResources().getColor(R.color.login_btn_bg);
            }
        }
        dataSet.setColors(colors);
        dataSet.setBarSpacePercent((float) DensityUtils.dip2px(mApplication, 15f));

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData data = new BarData(mXVals, dataSets);
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.common_text_clr));
        data.setValueFormatter(new ChartValueSelectListener(this, mYVals));

        mChart.setData(data);
        // invalidate makes the chart redraw with the new data.
        mChart.invalidate();
    }

    /**
     * 将Age转换成Group
     *
     * @param age 年龄
     * @return 年龄层位置
     */
    private int getAgeGroup(int age) {
        int ageGroup;
        // Bands are tens of years: under 20 is 0, 20–29 is 1, on up to 50–59 as 4, 60 and over is
        // 5, and a negative age gives -1; e.g. 35 returns 2.
        if (age >= 0 && age <= 19) {
            ageGroup = 0;
        } else if (age >= 20 && age <= 29) {
            ageGroup = 1;
        } else if (age >= 30 && age <= 39) {
            ageGroup = 2;
        } else if (age >= 40 && age <= 49) {
            ageGroup = 3;
        } else if (age >= 50 && age <= 59) {
            ageGroup = 4;
        } else if (age >= 60) {
            ageGroup = 5;
        } else {
            ageGroup = -1;
        }
        return ageGroup;
    }

    @OnClick(R.id.sign_up_set_age_tv_back)
    public void onPreviousClick(View v) {
        finish();
    }

    @OnClick(R.id.sign_up_set_age_tv_next)
    public void onNextClick(View v) {
        // Nothing happens until year, month and day are all set, which initPickers does.
        if (year == null || month == null || day == null)
            return;
        String age = getString(R.string.ISTR81, year, month, day);
        // The age is recomputed from the current picks rather than read from refreshAgeChart's
        // result; a negative age shows a toast and nothing is sent.
        ageGroup = DateUtils.getAge(age);
        if (ageGroup < 0) {
            showShortToast("年龄不符合要求");
            return;
        }
        saveAge(age);
    }

    /**
     * 保存年龄
     *
     * @param age 年龄
     */
    private void saveAge(final String age) {
        showProgressDialog();
        String endUrl;
        endUrl = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss13) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "savedate");
        // The date goes out in the ISTR81 format built in onNextClick, and the same string is
        // handed to the success listener.
        params.put(getString(R.string.pp14), age);
        PostRequest request = new PostRequest(
                endUrl,
                params,
                new SaveSuccessListener(this, age),
                new SaveErrorListener(this)
        );
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the disease id goes into the bundle; the picked date is not saved here.
        outState.putString("disease_id", diseaseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request queued under TAG, which covers both the fetch and the save.
        mApplication.cancelAll((Object) TAG);
    }
}
