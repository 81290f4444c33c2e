/*
 * Screen for picking a mood and a date. The five mood icons act as a single-choice group: each
 * click stores a level from "1" to "5" in moodLevel and highlights only that icon, and the OK
 * button shows a toast chosen by the stored level. The date label starts at the current date.
 * Tapping it opens a dialog with year, month and day pickers that is built on the first tap and
 * reused afterwards; the picker listeners receive this activity and the pickers they act on.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 更新心情界面
 */
public class UpdateMoodActivity extends GestureActivity {

    @Bind(R.id.my_update_mood_rtv_time)
    RoundTextView rtvTime;
    @Bind(R.id.my_update_mood_iv_good)
    ImageView ivGood;
    @Bind(R.id.my_update_mood_iv_very_good)
    ImageView ivVeryGood;
    @Bind(R.id.my_update_mood_iv_medium)
    ImageView ivMedium;
    @Bind(R.id.my_update_mood_iv_bad)
    ImageView ivBad;
    @Bind(R.id.my_update_mood_iv_very_bad)
    ImageView ivVeryBad;
    /**
     * Stays null until an icon is tapped, then holds "1" to "5" as set by onVeryGoodClick,
     * onGoodClick, onMediumClick, onBadClick and onVeryBadClick in that order. onOkClick treats
     * null as no choice.
     */
    private String moodLevel;
    /**
     * The three selected strings hold the pickers' text forms, such as "3月" for the third month.
     * They are first set to the current date when the dialog is built.
     */
    String selectedYear;    // 选中的年份
    String selectedMonth;    // 选中的月份
    String selectedDay;    // 选中的日期
    /**
     * timeDialog and dialogWindow are created lazily in onTimeClick. A non-null dialogWindow marks
     * that the picker content has already been set up.
     */
    Dialog timeDialog;
    private Window dialogWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_update_mood);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        rtvTime.setText(DateUtils.getCurrentDate());
    }

    @OnClick(R.id.my_update_mood_iv_very_good)
    public void onVeryGoodClick() {
        // Tapping the icon that is already selected does nothing. Otherwise every icon is reset
        // first, so exactly one icon keeps the highlight color; the other four handlers follow the
        // same pattern.
        if (!TextUtils.equals("1", moodLevel)) {
            moodLevel = "1";
            resetMoodBackgrounds();
            ivVeryGood.setBackgroundColor(getResources().getColor(R.color.common_bg));
        }
    }

    @OnClick(R.id.my_update_mood_iv_good)
    public void onGoodClick() {
        if (!TextUtils.equals("2", moodLevel)) {
            moodLevel = "2";
            resetMoodBackgrounds();
            ivGood.setBackgroundColor(getResources().getColor(R.color.common_bg));
        }
    }

    @OnClick(R.id.my_update_mood_iv_medium)
    public void onMediumClick() {
        if (!TextUtils.equals("3", moodLevel)) {
            moodLevel = "3";
            resetMoodBackgrounds();
            ivMedium.setBackgroundColor(getResources().getColor(R.color.common_bg));
        }
    }

    @OnClick(R.id.my_update_mood_iv_bad)
    public void onBadClick() {
        if (!TextUtils.equals("4", moodLevel)) {
            moodLevel = "4";
            resetMoodBackgrounds();
            ivBad.setBackgroundColor(getResources().getColor(R.color.common_bg));
        }
    }

    @OnClick(R.id.my_update_mood_iv_very_bad)
    public void onVeryBadClick() {
        if (!TextUtils.equals("5", moodLevel)) {
            moodLevel = "5";
            resetMoodBackgrounds();
            ivVeryBad.setBackgroundColor(getResources().getColor(R.color.common_bg));
        }
    }

    // 清空选中的心情背景
    private void resetMoodBackgrounds() {
        // Restores the shared selector drawable on all five icons, replacing any flat highlight
        // color a click has set.
        ivVeryGood.setBackgroundResource(R.drawable.common_white_item_sel);
        ivGood.setBackgroundResource(R.drawable.common_white_item_sel);
        ivMedium.setBackgroundResource(R.drawable.common_white_item_sel);
        ivBad.setBackgroundResource(R.drawable.common_white_item_sel);
        ivVeryBad.setBackgroundResource(R.drawable.common_white_item_sel);
    }

    @OnClick(R.id.my_update_mood_rtv_ok)
    public void onOkClick() {
        // With no mood chosen the button does nothing; each of the five levels maps to its own
        // string resource.
        if (!TextUtils.isEmpty(moodLevel)) {
            switch (moodLevel) {
                case "1":
                    Toast.makeText(UpdateMoodActivity.this, getString(R.string.ISTR126), Toast.LENGTH_SHORT).show();
                    break;
                case "2":
                    Toast.makeText(UpdateMoodActivity.this, getString(R.string.ISTR116), Toast.LENGTH_SHORT).show();
                    break;
                case "3":
                    Toast.makeText(UpdateMoodActivity.this, getString(R.string.ISTR443), Toast.LENGTH_SHORT).show();
                    break;
                case "4":
                    Toast.makeText(UpdateMoodActivity.this, getString(R.string.ISTR127), Toast.LENGTH_SHORT).show();
                    break;
                case "5":
                    Toast.makeText(UpdateMoodActivity.this, getString(R.string.ISTR128), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }


    @OnClick(R.id.my_update_mood_rtv_time)
    public void onTimeClick() {
        // The dialog is created once and kept, so later taps show the same dialog again instead of
        // building a new one.
        if (timeDialog == null) {
            timeDialog = new AlertDialog.Builder(this).create();
            timeDialog.setCanceledOnTouchOutside(true);
        }
        // show() runs before the window setup because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        timeDialog.show();
        if (dialogWindow == null) {
            dialogWindow = timeDialog.getWindow();
            dialogWindow.setContentView(R.layout.my_update_mood_dialog);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // MATCH_PARENT width stretches the dialog across the screen instead of using the
            // default dialog width.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            PickerUI pickerYear = (PickerUI) dialogWindow.findViewById(R.id.my_update_mood_dialog_year);
            PickerUI pickerMonth = (PickerUI) dialogWindow.findViewById(R.id.my_update_mood_dialog_month);
            PickerUI pickerDay = (PickerUI) dialogWindow.findViewById(R.id.my_update_mood_dialog_day);

            ArrayList<String> years = new ArrayList<>();
            ArrayList<String> months = new ArrayList<>();
            ArrayList<String> days = new ArrayList<>();

            Calendar c = Calendar.getInstance();
            int curYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January reads 0 and becomes 1 here to match the 1
            // to 12 labels.
            int curMonth = c.get(Calendar.MONTH) + 1;
            int curDay = c.get(Calendar.DAY_OF_MONTH);

            selectedYear = curYear + "年";
            selectedMonth = curMonth + "月";
            selectedDay = curDay + "日";

            // 初始化年月日的数据
            for (int i = 1900; i <= curYear; i++) {
                years.add(i + "年");
            }

            for (int i = 1; i <= 12; i++) {
                months.add(i + "月");
            }

            // The day list is sized for the current year and month only, using
            // DateUtils.getDaysInMonth. The month listener below is handed this same list and the
            // day picker.
            int day = DateUtils.getDaysInMonth(curYear, curMonth);
            for (int i = 1; i <= day; i++) {
                days.add(i + "日");
            }


            // 给年月日赋值
            pickerYear.setItems(mApplication, years);
            pickerMonth.setItems(mApplication, months);
            pickerDay.setItems(mApplication, days);

            // 设置选择监听
            pickerYear.setOnClickItemPickerUIListener(new MoodYearPickListener(UpdateMoodActivity.this, pickerYear));
            pickerMonth.setOnClickItemPickerUIListener(new MoodMonthPickListener(UpdateMoodActivity.this, pickerMonth, days, pickerDay));
            pickerDay.setOnClickItemPickerUIListener(new MoodDayPickListener(UpdateMoodActivity.this, pickerDay));

            dialogWindow.findViewById(R.id.my_update_mood_dialog_tv_cancel).setOnClickListener(new MoodDialogCancelListener(UpdateMoodActivity.this));
            dialogWindow.findViewById(R.id.my_update_mood_dialog_tv_confirm).setOnClickListener(new MoodDialogConfirmListener(UpdateMoodActivity.this));

            // indexOf finds each preset because the preset strings are built with the same
            // suffixes as the lists. Month 3 is "3月" at index 2, and the current year is always
            // the last year in the list, at index curYear - 1900.
            pickerYear.setSelection(years.indexOf(selectedYear));
            pickerMonth.setSelection(months.indexOf(selectedMonth));
            pickerDay.setSelection(days.indexOf(selectedDay));
        }


    }

}
