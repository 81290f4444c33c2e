/*
 * Lets the user review and save the day's symptom entries on a server. init records today's date,
 * builds the date string sent with every request, and starts loadSymptoms, whose response and
 * error listeners receive the activity. The first tap on the time button builds a bottom dialog
 * with year, month and day pickers. Saving takes the selected entries from symptomStore, rewrites
 * each severity code as display text, clears four fields, serialises the list with Gson and posts
 * it with the same date string. All requests are queued under TAG, so onDestroy can cancel any
 * that are still pending.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Symptom;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.helper.SymptomAddSpan;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybListView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新症状页面
 */
public class UpdateSymptomActivity extends BaseActivity {
    private static final String TAG = LogUtils.makeLogTag(UpdateSymptomActivity.class);
    @Bind(R.id.my_update_symptom_tv_title)
    TextView tvTitle;
    @Bind(R.id.my_update_symptom_sv)
    ScrollView mScrollView;
    @Bind(R.id.my_update_symptom_rtv_time)
    RoundTextView rtvTime;
    @Bind(R.id.my_update_symptom_lv)
    MybListView mListView;
    @Bind(R.id.my_update_symptom_tv_add)
    TextView tvAdd;
    Dialog dialog;
    /**
     * Today's date at init, with the month counted from 1 rather than from Calendar's zero-based
     * value.
     */
    int year;
    int month;
    int day;
    PickerUI yearPicker;
    PickerUI monthPicker;
    PickerUI dayPicker;
    /**
     * The same date as year, month and day, with the 年, 月 and 日 suffixes the picker items use, so
     * indexOf can find them.
     */
    String yearText;
    String monthText;
    String dayText;
    /**
     * Stays null until the first tap on the time button; once it is set, the dialog content and
     * pickers have already been built.
     */
    private Window window;
    ArrayList<String> years;
    ArrayList<String> months;
    ArrayList<String> days;
    /**
     * The date sent under the pp67 key by both loadSymptoms and submitSymptoms.
     */
    String dateString;
    private List<Symptom.SymptomData> symptoms;
    SymptomStore symptomStore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_update_symptom);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January gives 0 and is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dateString = getString(R.string.ISTR81, String.valueOf(year), String.valueOf(month), String.valueOf(day));
        yearText = year + "年";
        monthText = month + "月";
        dayText = day + "日";
        rtvTime.setText("今天");
        // The extra defaults to true, so only an explicit false disables the date button and
        // changes the title.
        if (!getIntent().getBooleanExtra("is_update", true)) {
            rtvTime.setEnabled(false);
            tvTitle.setText(getString(R.string.ISTR580));
        }
        loadSymptoms();
        String detail = getString(R.string.ISTR607);
        SpannableString spannableString = new SpannableString(detail);
        // The clickable span runs from character 7 to the end of the text; setSpan throws if the
        // resource string is shorter than 7 characters.
        spannableString.setSpan(new SymptomAddSpan(this), 7, detail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAdd.setText(spannableString);
        tvAdd.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 加载每天的症状列表
     */
    final void loadSymptoms() {
        showProgressDialog();
        // The endpoint is built by appending string resources to ApiConfig.URL_PREFIX;
        // submitSymptoms builds its URL the same way with a different middle part.
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss67) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp43), mApplication.getUserId());
        map.put(getString(R.string.pp45), mApplication.getPassword());
        map.put(getString(R.string.pp67), dateString);
        PostRequest request = new PostRequest(url, map, new SymptomListResponseListener(this),
                new SymptomListErrorListener(this));
        // Tagging with TAG lets onDestroy cancel this request if it is still queued.
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.my_update_symptom_rtv_time)
    public void onTimeClick(View v) {
        // The dialog is created once and reused, but the show listener is attached again on every
        // tap before show().
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnShowListener(new SymptomDateDialogShowListener(this));
        dialog.show();
        if (window == null) {
            window = dialog.getWindow();
            // Content is set after show(), once AlertDialog has installed its own layout, so this
            // layout replaces it.
            window.setContentView(R.layout.my_update_mood_dialog);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.anim_push_bottom);
            yearPicker = (PickerUI) window.findViewById(R.id.my_update_mood_dialog_year);
            monthPicker = (PickerUI) window.findViewById(R.id.my_update_mood_dialog_month);
            dayPicker = (PickerUI) window.findViewById(R.id.my_update_mood_dialog_day);
            years = new ArrayList<>();
            months = new ArrayList<>();
            days = new ArrayList<>();
            // Years run from 1900 up to the current year inclusive, so the list holds year minus
            // 1899 items.
            for (int i = 1900; i <= year; i++) {
                years.add(i + "年");
            }
            for (int i = 1; i <= 12; i++) {
                months.add(i + "月");
            }
            int end = DateUtils.getDaysInMonth(year, month); //计算当月天数
            for (int i = 1; i <= end; i++) {
                days.add(i + "日");
            }
            yearPicker.setItems(mApplication, years);
            monthPicker.setItems(mApplication, months);
            dayPicker.setItems(mApplication, days);
            yearPicker.setOnClickItemPickerUIListener(new SymptomYearPickListener(this));
            monthPicker.setOnClickItemPickerUIListener(new SymptomMonthPickListener(this));
            dayPicker.setOnClickItemPickerUIListener(new SymptomDayPickListener(this));
            window.findViewById(R.id.my_update_mood_dialog_tv_cancel).setOnClickListener(new SymptomDateCancelListener(this));
            window.findViewById(R.id.my_update_mood_dialog_tv_confirm).setOnClickListener(new SymptomDateConfirmListener(this));
            // Preselects today: with month 3, monthText is 3月, which sits at index 2.
            yearPicker.setSelectedPosition(years.indexOf(yearText));
            monthPicker.setSelectedPosition(months.indexOf(monthText));
            dayPicker.setSelectedPosition(days.indexOf(dayText));
        }

    }

    @OnClick({R.id.my_update_symptom_tv_save, R.id.my_update_symptom_rtv_ok})
    public void onSaveClick(View v) {
        saveSymptoms();
    }

    /**
     * 保存症状列表
     */
    private void saveSymptoms() {
        // The list is reused across saves and emptied first, so entries from an earlier save are
        // not sent twice.
        if (symptoms == null) {
            symptoms = new ArrayList<>();
        } else {
            symptoms.clear();
        }
        List<Symptom.SymptomData> list = symptomStore.getSelectedData();
        for (Symptom.SymptomData data : list) {
            // Severity codes "1" to "4" become display strings from resources, and any other value
            // is kept; a null value makes the String switch throw NullPointerException.
            switch (data.chengdu) {
                case "4":
                    data.chengdu = getString(R.string.ISTR113);
                    break;
                case "3":
                    data.chengdu = getString(R.string.ISTR123);
                    break;
                case "2":
                    data.chengdu = getString(R.string.ISTR115);
                    break;
                case "1":
                    data.chengdu = getString(R.string.ISTR124);
                    break;
            }
            // Gson leaves out null fields by default, so clearing these four drops them from the
            // submitted JSON.
            data.sympname = null;
            data.symptype = null;
            data.diseaseid = null;
            data.count_user = null;
            symptoms.add(data);
        }
        // With no selected entries, an empty string is submitted instead of a JSON array.
        String json = "";
        if (symptoms.size() > 0) {
            Gson gson = new Gson();
            json = gson.toJson(symptoms);
        }
        submitSymptoms(json);
    }

    /**
     * 提交症状列表数据
     *
     * @param json 症状列表的 JSON，列表为空时为空字符串
     */
    private void submitSymptoms(String json) {
        showProgressDialog();
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss70) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp43), mApplication.getUserId());
        map.put(getString(R.string.pp45), mApplication.getPassword());
        // Sends the same user credentials and date as loadSymptoms, plus the JSON under pp58.
        map.put(getString(R.string.pp58), json);
        map.put(getString(R.string.pp67), dateString);
        PostRequest request = new PostRequest(url, map, new SymptomSaveResponseListener(this),
                new SymptomSaveErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode; result 78 carries the added
        // symptoms under the "list" extra.
        switch (resultCode) {
            case 78:  //添加症状
                List<Symptom.SymptomData> list = data.getParcelableArrayListExtra("list");
                if (list != null) {
                    // New entries are appended to the store and also added to the list that
                    // getSelectedData returns.
                    symptomStore.appendData(list);
                    List<Symptom.SymptomData> temp = symptomStore.getSelectedData();
                    temp.addAll(list);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll with TAG drops any pending load or save requests queued under this tag.
        if (mApplication != null) {
            mApplication.cancelAll((Object) TAG);
        }
    }
}
