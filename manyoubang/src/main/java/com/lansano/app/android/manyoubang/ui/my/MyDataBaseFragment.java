/*
 * Shows the signed-in user's profile, medical details and a mood scatter chart, and lets each row
 * be edited in place. The first time the fragment becomes visible it binds its views and starts
 * two requests: loadBaseInfo fills the medical rows and mood list and then builds the chart in
 * setupChart, and loadProfile fills name, sex, age, city and intro. Row taps open bottom dialogs,
 * pickers or other activities; their choices go to updateField, which rewrites the matching
 * TextView and sets infoChanged only after the server answers code 0. The avatar flow runs album
 * or camera, then a crop that writes to photoUri, then uploadIcon. All requests carry TAG so
 * onDestroy can cancel them, and saveAndFinish hands changed values back to the host activity.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MyDataBase;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.MultipartRequest;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前用户信息
 */
public class MyDataBaseFragment extends UserVisibleHintFragment implements View.OnClickListener {

    /**
     * Also used as the request-queue tag for every request this fragment sends, which is what lets
     * onDestroy cancel them in one call.
     */
    static final String TAG = LogUtils.makeLogTag(MyDataBaseFragment.class);

    /**
     * These three codes are matched in onActivityResult to chain album or camera into the crop
     * step and the crop into the upload.
     */
    private final int albumRequestCode = 1;
    private final int cameraRequestCode = 2;
    private final int cropRequestCode = 3;

    /**
     * Appended to the external storage directory to form photoUri; the camera and the crop both
     * write to that file and uploadIcon reads it back.
     */
    private static final String faceFileName = "/myb_user_face.jpg";

    /**
     * Filled by the generated ViewBinder when onUserVisible calls ButterKnife.bind, so none of
     * these views can be used before the fragment is first shown.
     */
    @Bind(R.id.my_data_base_sv) ScrollView mScrollView;
    @Bind(R.id.my_data_iv_icon) ImageView ivIcon;
    @Bind(R.id.my_data_base_chart) ScatterChart mChart;

    @Bind(R.id.my_data_tv_name_value) TextView tvName;
    @Bind(R.id.my_data_tv_sex_value) TextView tvSex;
    @Bind(R.id.my_data_tv_age_value) TextView tvAge;
    @Bind(R.id.my_data_tv_city_value) TextView tvCity;
    @Bind(R.id.my_data_tv_disease_value) TextView tvDisease;
    @Bind(R.id.my_data_tv_type_value) TextView tvType;
    @Bind(R.id.my_data_tv_staging_value) TextView tvStaging;
    @Bind(R.id.my_data_tv_height_value) TextView tvHeight;
    @Bind(R.id.my_data_tv_weight_value) TextView tvWeight;
    @Bind(R.id.my_data_tv_diagnosis_time_value) TextView tvDiagnosisTime;
    @Bind(R.id.my_data_tv_occurrence_time_value) TextView tvOccurrenceTime;
    @Bind(R.id.my_data_tv_familial_disease_value) TextView tvFamilialDisease;
    @Bind(R.id.my_data_tv_mailing_address_value) TextView tvMailingAddress;
    @Bind(R.id.my_data_tv_intro_value) TextView tvIntro;

    /**
     * Width of the chart's visible window and the length of the date list asked from
     * DateUtils.getDateList, so the x axis covers this many days.
     */
    private static final int maxVisibleDays = 31;
    boolean loaded;
    /**
     * Stays null until the first onUserVisible and so also serves as the flag that the one-time
     * binding and loading have run.
     */
    MYBApplication app;

    /**
     * Last mood list received; setupChart reads its size and entries, so it must be non-null
     * before the chart is built.
     */
    List<MyDataBase.Mood> moods;

    /**
     * The icon dialog and its window are created once and reused; a non-null iconWindow means the
     * content and listeners are already in place.
     */
    private Dialog iconDialog;
    private Window iconWindow;
    /**
     * Same reuse for the city picker: cityWindow being set means the picker layout and its data
     * were loaded on an earlier tap.
     */
    Dialog cityDialog;
    private Window cityWindow;
    /**
     * Built lazily from the external storage directory and faceFileName, in onIconClick or
     * onActivityResult, whichever runs first in this instance.
     */
    Uri photoUri;

    /**
     * Every mood newtime joined with "|", e.g. "2016-01-02|2016-01-05"; setupChart derives the
     * x-axis dates from it and loadMoods sends it to the server.
     */
    String dateRange;
    /**
     * Last known birth date string as returned by the profile request or saved through
     * updateField; it seeds the date picker for the age row.
     */
    String birthday;
    /**
     * Current selection of the date picker as display strings with their unit suffix, e.g.
     * "1985年", "3月", "7日"; shared by all three date rows, not only the birthday.
     */
    String birthYear;
    String birthMonth;
    String birthDay;
    PickerUI yearPicker;
    PickerUI monthPicker;
    PickerUI dayPicker;
    String cityName;
    String faceUrl;

    /**
     * Set whenever a change is accepted by the server or returned by an edit screen; saveAndFinish
     * puts result data only when it is true.
     */
    boolean infoChanged;
    /**
     * Raised by refreshUserInfo on response code 6 and cleared there again just before
     * saveAndFinish runs.
     */
    boolean pendingSave;

    /**
     * Only inflates; view binding waits for onUserVisible, which relies on getView returning this
     * inflated root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_data_base, container, false);
    }

    /**
     * The app null check makes the bind and both loads run once; later visibility changes reuse
     * the views and data already shown.
     */
    @Override
    protected void onUserVisible() {
        if (app == null) {
            ButterKnife.bind(this, getView());
            app = MYBApplication.getInstance();

            loadBaseInfo();
            loadProfile();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * 加载医疗和情绪信息
     */
    private void loadBaseInfo() {
        // Dismissed on a non-zero code, after a successful parse and in the error listener below.
        showProgressDialog();

        // The endpoint and parameter keys all come from string resources, so the request shape is
        // changed there rather than here.
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss58)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), app.getAccessKey());
        map.put(getString(R.string.pp43), app.getUserId());
        map.put(getString(R.string.pp45), app.getPassword());
        // The same key is sent as "mood" by loadMoods, which uses a different endpoint to fetch
        // only the mood part.
        map.put(getString(R.string.pp4), "base");
        PostRequest<String> request = new PostRequest<>(url, map, response -> {
            try {
                JSONObject json;

                // The assignment inside the condition parses the response once; a missing or
                // non-zero code skips all view updates.
                if (response != null && !(json = new JSONObject(response)).isNull(getString(R.string.code))
                        && Integer.valueOf(json.getString(getString(R.string.code))) == 0) {
                    MyDataBase myDataBase = new Gson().fromJson(response, MyDataBase.class);

                    List<MyDataBase.Medical> medicals = myDataBase.data.medical;
                    // Only the first medical record is shown. With none, every field below is empty
                    // and the moods are still shown.
                    MyDataBase.Medical medical = medicals.isEmpty() ? new MyDataBase.Medical() : medicals.get(0);
                    String disease = medical.disease;
                    if (!TextUtils.isEmpty(disease)) {
                        tvDisease.setText(disease);
                    }
                    String type = medical.type;
                    if (!TextUtils.isEmpty(type)) {
                        tvType.setText(type);
                    }
                    String staging = medical.staging;
                    if (!TextUtils.isEmpty(staging)) {
                        tvStaging.setText(staging);
                    }
                    String confirmtime = medical.confirmtime;
                    if (!TextUtils.isEmpty(confirmtime)) {
                        // Drops a midnight time suffix, e.g. "2015-03-07 00:00:00" becomes
                        // "2015-03-07", which is also the format parseDate expects later.
                        tvDiagnosisTime.setText(confirmtime.replace(" 00:00:00", ""));
                    }
                    String firstsymptomtime = medical.firstsymptomtime;
                    if (!TextUtils.isEmpty(firstsymptomtime)) {
                        tvOccurrenceTime.setText(firstsymptomtime.replace(" 00:00:00", ""));
                    }
                    String height = medical.height;
                    if (!TextUtils.isEmpty(height)) {
                        // The unit suffix is added only for display; updateField re-adds it the
                        // same way after a height change.
                        tvHeight.setText(height + getString(R.string.CM));
                    }
                    String weight = medical.weight;
                    if (!TextUtils.isEmpty(weight)) {
                        tvWeight.setText(weight + getString(R.string.KG));
                    }
                    String familydisease = medical.familydisease;
                    if (!TextUtils.isEmpty(familydisease)) {
                        tvFamilialDisease.setText(familydisease);
                    }

                    List<MyDataBase.Mood> moods = myDataBase.data.mood;
                    // Stored on the field as well because setupChart reads this.moods, not the
                    // local list.
                    this.moods = moods;
                    // Reset first so a reload does not append to the previous range; with no moods
                    // it stays empty and the chart is left as it was.
                    dateRange = "";
                    if (null != moods && !moods.isEmpty()) {
                        for (MyDataBase.Mood mood : moods) {
                            dateRange += mood.newtime + "|";
                        }
                        // Removes the trailing separator added by the loop, e.g.
                        // "2016-01-02|2016-01-05|" becomes "2016-01-02|2016-01-05".
                        dateRange = dateRange.substring(0, dateRange.length()-1);

                        setupChart();
                    }

                    dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
        });
        app.addToRequestQueue(request, TAG);
    }

    /**
     * Configures the scatter chart and rebuilds its data from moods and dateRange each time it is
     * called, so it must run after both have been set.
     */
    final void setupChart() {
        mChart.setNoDataText("");
        mChart.setDescription("");
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);

        mChart.getLegend().setEnabled(false);

        mChart.getAxisLeft().setEnabled(false);

        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);

        // Caps the horizontal window at maxVisibleDays x positions, with scaling disabled above,
        // so older days are reached by dragging.
        mChart.setVisibleXRangeMaximum(maxVisibleDays);
        mChart.setMaxVisibleValueCount(maxVisibleDays);

        // A one-slot array lets the touch lambda keep the x of the last ACTION_DOWN between
        // events.
        final float[] lastTouchX = new float[1];
        // 横向拖动图表时不让外层 ScrollView 拦截触摸事件
        mChart.setOnTouchListener((v, event) -> {
            // ACTION_MASK strips the pointer index bits so multi-touch actions still match these
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX[0] = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only a horizontal move of at least 5 pixels from the touch-down point stops
                    // the ScrollView from taking the gesture, so vertical page scrolling over the
                    // chart still works.
                    if (Math.abs(event.getX() - lastTouchX[0]) >= 5f) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                default:
                    // Up, cancel and any other action hand interception back to the ScrollView;
                    // returning false keeps the chart's own drag handling.
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextSize(9f);
        // With the axis starting at zero and five labels, the y values 0 to 4 line up with the
        // mood labels from the formatter below.
        rightAxis.setStartAtZero(true);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setSpaceTop(5f);
        rightAxis.setSpaceBottom(1f);
        rightAxis.setTextColor(getResources().getColor(R.color.common_time_clr));
        // The value is truncated to int before matching, e.g. 2.0 shows "一般" and 4.0 shows "很好";
        // anything outside 0 to 4 gets no label.
        rightAxis.setValueFormatter((value, yAxis) -> {
            String rtv;
            int val = (int) value;
            switch (val) {
                case 0:
                    rtv = "很不好";
                    break;
                case 1:
                    rtv = "不好";
                    break;
                case 2:
                    rtv = "一般";
                    break;
                case 3:
                    rtv = "好";
                    break;
                case 4:
                    rtv = "很好";
                    break;
                default:
                    rtv = "";
                    break;
            }
            return rtv;
        });

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setAvoidFirstLastClipping(true);
        // Skipping two labels prints every third date so the 31 days fit under the chart.
        xAxis.setLabelsToSkip(2);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.common_time_clr));

        // The x index of every entry is a position in this list, and the same list is passed to
        // ScatterData as the x values.
        final List<String> dates = DateUtils.getDateList(dateRange, maxVisibleDays);
        // Shows only the text after the last "-", e.g. "2016-01-05" is labelled "05"; an index
        // past the list end gets an empty label.
        xAxis.setValueFormatter((original, index, viewPortHandler) -> {
            String rtv = "";
            if (index < dates.size()) {
                String date = dates.get(index);
                rtv = date.substring(date.lastIndexOf("-")+1);
            }
            return rtv;
        });

        ArrayList<Entry> entries = new ArrayList<>();
        int len = moods.size();
        int[] colors = new int[len];
        // colors has one slot per plotted entry, in the same order as entries. An unrecognised
        // moodtype falls back to the 很好 color.
        for (int i=0; i<len; i++) {
            MyDataBase.Mood mood = moods.get(i);
            // The colors array is indexed by entries.size(), not by i, so a mood whose date is not
            // found below leaves its color to be overwritten by the next mood.
            switch (mood.moodtype) {
                case "很好":
                    colors[entries.size()] = getResources().getColor(R.color.my_mood_very_good_clr);
                    break;
                case "好":
                    colors[entries.size()] = getResources().getColor(R.color.my_mood_good_clr);
                    break;
                case "一般":
                    colors[entries.size()] = getResources().getColor(R.color.my_mood_medium_clr);
                    break;
                case "不好":
                    colors[entries.size()] = getResources().getColor(R.color.my_mood_bad_clr);
                    break;
                case "很不好":
                    colors[entries.size()] = getResources().getColor(R.color.my_mood_very_bad_clr);
                    break;
                default:
                    colors[entries.size()] = getResources().getColor(R.color.my_mood_very_good_clr);
                    break;

            }
            // Stays -1 when the formatted date is not in dates or cannot be parsed, and such a
            // mood is not plotted.
            int index = -1;
            try {
                index = dates.indexOf(DateUtils.formatDate(mood.newtime));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            if (index > -1) {
                // The y value is timeseq minus one, e.g. timeseq "3" plots at 2, which the
                // right-axis formatter labels "一般"; the x value is the day's index in dates.
                entries.add(new Entry(Float.parseFloat(mood.timeseq)-1, index));
            }
        }
        ScatterDataSet dataSet = new ScatterDataSet(entries, "");
        dataSet.setScatterShapeSize(23f);
        // The data is tied to the right axis because the left axis is disabled and only the right
        // axis has the mood-label formatter.
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setScatterShape(ScatterChart.ScatterShape.RECTANGLE);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setColors(colors);

        ArrayList<ScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        // Values are hidden because the right axis already names each row and per-point numbers
        // would overlap the squares.
        ScatterData data = new ScatterData(dates, dataSets);
        data.setDrawValues(false);

        // invalidate forces a redraw with the new data set.
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * 加载表格所需数据
     * @param chart
     * @param offset
     */
    private void loadMoods(ScatterChart chart, int offset) {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss95)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), app.getAccessKey());
        map.put(getString(R.string.pp43), app.getUserId());
        // The user id is sent under two keys, pp43 and pp83.
        map.put(getString(R.string.pp83), app.getUserId());
        map.put(getString(R.string.pp4), "mood");
        map.put(getString(R.string.pp67), dateRange);
        PostRequest<String> request = new PostRequest<>(url, map, response -> {
            try {
                JSONObject json;

                if (response != null && !(json = new JSONObject(response)).isNull(getString(R.string.code))
                        && Integer.valueOf(json.getString(getString(R.string.code))) == 0) {
                    MyDataBase myDataBase = new Gson().fromJson(response, MyDataBase.class);
                    moods = myDataBase.data.mood;
                    // setupChart already rebuilds and redraws mChart; the extra invalidate redraws
                    // the chart passed in.
                    setupChart();
                    chart.invalidate();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }, error -> {
        });
        app.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.my_data_base_rtv_add)
    public void onAddClick() {
        // Each tap builds a fresh dialog; the choice is posted by uploadMood and the chart is
        // refreshed from its response.
        showMoodDialog();
    }

    /**
     * 显示情绪记录弹窗
     */
    private void showMoodDialog() {
        // show() runs before setContentView because an AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_data_dialog_mood);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        View.OnClickListener onClickListener;
        View rtvVeryGood = window.findViewById(R.id.my_data_dialog_mood_iv_very_good);
        // Each button posts its own label; these five strings are the same ones setupChart matches
        // to pick a point color.
        onClickListener = view -> {
            uploadMood("很好");
            dialog.dismiss();
        };
        rtvVeryGood.setOnClickListener(onClickListener);
        View rtvGood = window.findViewById(R.id.my_data_dialog_mood_iv_good);
        onClickListener = view -> {
            uploadMood("好");
            dialog.dismiss();
        };
        rtvGood.setOnClickListener(onClickListener);
        View rtvMedium = window.findViewById(R.id.my_data_dialog_mood_iv_medium);
        onClickListener = view -> {
            uploadMood("一般");
            dialog.dismiss();
        };
        rtvMedium.setOnClickListener(onClickListener);
        View rtvBad = window.findViewById(R.id.my_data_dialog_mood_iv_bad);
        onClickListener = view -> {
            uploadMood("不好");
            dialog.dismiss();
        };
        rtvBad.setOnClickListener(onClickListener);
        View rtvVeryBad = window.findViewById(R.id.my_data_dialog_mood_iv_very_bad);
        onClickListener = view -> {
            uploadMood("很不好");
            dialog.dismiss();
        };
        rtvVeryBad.setOnClickListener(onClickListener);
    }

    /**
     * 上传情绪记录
     * @param mood
     */
    private void uploadMood(String mood) {
        // Posts one mood for today's date; on code 0 it reloads loadBaseInfo so the new point
        // appears, on codes 2 and 3 it only shows a message.
        final String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss60)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        final Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), app.getAccessKey());
        map.put(getString(R.string.pp43), app.getUserId());
        map.put(getString(R.string.pp45), app.getPassword());
        map.put(getString(R.string.pp61), mood);
        String today = DateUtils.getToday();
        map.put(getString(R.string.pp67), today);
        PostRequest<String> request = new PostRequest<>(url, map, response -> {
            try {
                String toastText = "";
                JSONObject json = new JSONObject(response);
                // A response without a "code" key or with a non-numeric code throws and is only
                // printed, so the user sees no message.
                switch (Integer.valueOf(json.getString("code"))) {
                    case 0:
                        toastText = "情绪记录成功";
                        loadBaseInfo();
                        break;
                    case 2:
                        toastText = "请重新登录";
                        break;
                    case 3:
                        toastText = "没有该用户";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(toastText)) {
                    Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }, error -> {
        });
        app.addToRequestQueue(request, TAG);
    }

    /**
     * 显示把头像相关弹窗
     */
    @OnClick(R.id.my_data_tv_icon)
    public void onIconClick() {
        // The dialog and its window are made once; on later taps the early return below just
        // re-shows the existing dialog with its listeners.
        if (photoUri == null) {
            photoUri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon().appendPath(faceFileName).build();
        }
        if (iconDialog == null) {
            iconDialog = new AlertDialog.Builder(getActivity()).create();
            iconDialog.setCanceledOnTouchOutside(true);
        }
        iconDialog.show();
        if (iconWindow != null) {
            return;
        }
        iconWindow = iconDialog.getWindow();
        iconWindow.setContentView(R.layout.my_data_base_icon);
        WindowManager.LayoutParams params = iconWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        iconWindow.setAttributes(params);
        Window window = iconWindow;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.anim_push_bottom);
        // Runs once per fragment instance, right after the window content is set, so the option
        // views exist when they are looked up.
        bindIconOptions();
    }

    private void bindIconOptions() {
        TextView tvAlbum = (TextView) iconWindow.findViewById(R.id.my_info_icon_album);
        TextView tvCamera = (TextView) iconWindow.findViewById(R.id.my_info_icon_camera);
        TextView tvCancel = (TextView) iconWindow.findViewById(R.id.my_info_icon_cancel);

        setClickListeners(tvAlbum, tvCamera, tvCancel);
    }

    /**
     * Routes every given view to onClick in this fragment, where the view id decides the action.
     */
    private void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Album starts a content picker for images; camera goes through the permission check first;
     * cancel falls to default. The dialog is dismissed in each case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_info_icon_album:
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                intent.putExtra("return-data", false);
                startActivityForResult(intent, albumRequestCode);
                break;
            case R.id.my_info_icon_camera:
                openCamera();
                break;
            default:
                break;
        }
        iconDialog.dismiss();
    }

    /**
     * TedPermission asks for the camera permission and starts the capture only when it is granted;
     * the camera writes the full image to photoUri, so its result data is not read.
     */
    private void openCamera() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), cameraRequestCode);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(getActivity(), "权限被拒绝\n" + deniedPermissions.toString(), Toast.LENGTH_LONG).show();
            }
        };
        new TedPermission(getActivity())
                .setPermissionListener(permissionlistener)
                .setRationaleMessage(getString(R.string.ISTR637))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(new String[]{Manifest.permission.CAMERA})
                .check();
    }

    /**
     * photoUri is rebuilt here when null because this instance may be receiving a result without
     * onIconClick having run in it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoUri == null) {
            photoUri = Uri.fromFile(Environment.getExternalStorageDirectory()).buildUpon().appendPath(faceFileName).build();
        }
        // Results are told apart by resultCode first: the edit screens answer 33 for intro and 34
        // for name, while RESULT_OK drives the avatar chain by requestCode.
        switch (resultCode) {
            case Activity.RESULT_OK:    // 更新头像
                switch (requestCode) {
                    case albumRequestCode:
                        // The album result carries the chosen image's uri; the camera result uses
                        // the file at photoUri instead.
                        startCrop(data.getData());
                        break;
                    case cameraRequestCode:
                        startCrop(photoUri);
                        break;
                    case cropRequestCode:
                        try {
                            // Reads the cropped image back from photoUri, shows it and uploads it;
                            // any of the caught exceptions skips both the preview and the upload.
                            InputStream in = getActivity().getContentResolver().openInputStream(photoUri);
                            Bitmap face = BitmapFactory.decodeStream(in);
                            in.close();
                            ivIcon.setImageBitmap(face);
                            uploadIcon();
                        } catch (FileNotFoundException ex) {
                            ex.printStackTrace();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 33:
                infoChanged = true;
                tvIntro.setText(data.getStringExtra("intro"));
                break;
            case 34:
                infoChanged = true;
                tvName.setText(data.getStringExtra("name"));
                break;
            default:
                break;
        }
    }

    /**
     * Asks the system crop activity for a 1:1, 500 by 500 JPEG written to photoUri; return-data is
     * false so the result is read from that file, not from the intent.
     */
    private void startCrop(Uri uri) {
        Intent data = new Intent("com.android.camera.action.CROP", null);
        data.setDataAndType(uri, "image/*");
        data.putExtra("crop", "true");
        data.putExtra("aspectY", 1);
        data.putExtra("aspectX", 1);
        data.putExtra("outputX", 500);
        data.putExtra("outputY", 500);
        data.putExtra("scale", true);
        data.putExtra("return-data", false);
        data.putExtra("noFaceDetection", true); // no face detection
        data.putExtra("scaleUpIfNeeded", true);
        data.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        data.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(data, cropRequestCode);
    }

    /**
     * 上传头像
     */
    private void uploadIcon() {
        // Dismissed both in the success listener and in the deliverError override below.
        showProgressDialog();

        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss78)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        // Sends the cropped file from photoUri's path as the multipart file part under the pp60
        // key, with the credentials as plain fields.
        MultipartRequest request = new MultipartRequest(url, getString(R.string.pp60), new File(photoUri.getPath()), params, response -> {
            try {
                dismissProgressDialog();
                String toastText = "";
                JSONObject json = new JSONObject(response);
                switch (Integer.valueOf(json.getString("code"))) {
                    case 0:
                        toastText = "更新头像成功";
                        // On success faceUrl becomes the local file uri, and saveAndFinish passes
                        // that back to the host instead of a server URL.
                        faceUrl = photoUri.toString();
                        infoChanged = true;
                        break;
                    case 1:
                        toastText = "更新头像失败";
                        break;
                    case 2:
                        toastText = "请重新登录";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(toastText)) {
                    Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }) {
            @Override
            public void deliverError(VolleyError error) {
                dismissProgressDialog();
                Toast.makeText(getActivity(), "更新头像失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        };
        app.addToRequestQueue(request, TAG);
    }

    /**
     * 获取用户信息
     */
    final void refreshUserInfo() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss105)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(app.getString(R.string.ak), app.getAccessKey());
        map.put(getString(R.string.pp43), app.getUserId());
        PostRequest<String> request = new PostRequest<>(url, map, response -> {
            try {
                JSONObject json = new JSONObject(response);
                int responseCode = Integer.valueOf(json.getString("code"));
                String toastText = "";
                switch (responseCode) {
                    case 0:
                        break;
                    case 1:
                        toastText = "获取用户信息失败";
                        break;
                    case 2:
                        toastText = "请重新登录";
                        break;
                    case 6:
                        pendingSave = true;
                        break;
                    default:
                        break;
                }
                // pendingSave is set and read within this one callback; it is cleared before
                // saveAndFinish so it cannot carry over to a later response.
                if (!pendingSave) {
                    dismissProgressDialog();
                } else {
                    pendingSave = false;

                    saveAndFinish();
                }
                if (!TextUtils.isEmpty(toastText)) {
                    Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
        });
        app.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.my_data_tv_name)
    public void onNameClick() {
        // The current name is passed in so the editor starts from it; a changed name comes back
        // with resultCode 34.
        Intent intent = new Intent(getActivity(), UpdateNameActivity.class);
        String name = tvName.getText().toString();
        intent.putExtra("name", name);
        startActivityForResult(intent, 32);
    }

    /**
     * Uses the same request code 32 as onNameClick; onActivityResult tells the two apart by
     * resultCode, 33 for intro.
     */
    @OnClick({R.id.my_data_tv_intro, R.id.my_data_tv_intro_value})
    public void onInfoClick() {
        Intent intent = new Intent(getActivity(), UpdateIntroActivity.class);
        String intro = tvIntro.getText().toString();
        intent.putExtra("intro", intro);
        startActivityForResult(intent, 32);
    }

    @OnClick(R.id.my_data_tv_sex)
    public void onSexClick() {
        // Sends "1" for male and "2" for female; updateField shows the ARG1 text for "2" and the
        // USER text for anything else.
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_data_dialog_sex);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.anim_push_bottom);

        View tvMale = window.findViewById(R.id.my_data_dialog_sex_tv_male);
        tvMale.setOnClickListener(view -> {
            updateField("sex", "1");
            dialog.dismiss();
        });

        View tvFemale = window.findViewById(R.id.my_data_dialog_sex_tv_female);
        tvFemale.setOnClickListener(view -> {
            updateField("sex", "2");
            dialog.dismiss();
        });

        View tvCancel = window.findViewById(R.id.my_data_dialog_sex_tv_cancel);
        tvCancel.setOnClickListener(view -> dialog.dismiss());
    }

    @OnClick(R.id.my_data_tv_age)
    public void onAgeClick() {
        // After a successful save updateField only stores the new date in birthday, which seeds
        // this picker the next time; tvAge is left unchanged.
        showDatePicker("newbirthday");
    }

    /**
     * 显示年月日选择控件
     * @param type
     */
    private void showDatePicker(String type) {
        final ArrayList<String> years = new ArrayList<>();
        final ArrayList<String> months = new ArrayList<>();
        final ArrayList<String> days = new ArrayList<>();
        int year, month, day;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        switch (type) {
            case "newbirthday":
                // The varargs carry today's year, month and day as the fallback when the stored
                // date is empty or has no "-".
                parseDate(birthday, year, month, day);
                break;
            case "confirmtime":
                parseDate(tvDiagnosisTime.getText().toString(), year, month, day);
                break;
            case "firstsymptomtime":
                parseDate(tvOccurrenceTime.getText().toString(), year, month, day);
                break;
        }
        // Years run from 1900 to the current year, e.g. 1900年 through 2016年 in 2016, so a seeded
        // year outside that range gets no default.
        for (int i = 1900; i <= year; i++) {
            years.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        // The initial day count follows the seeded year and month, so days holds "1日" up to that
        // month's length.
        int maxDays = DateUtils.getDaysInMonth(Integer.parseInt(birthYear.replace("年", "")), Integer.parseInt(birthMonth.replace("月", "")));
        for (int i = 1; i <= maxDays; i++) {
            days.add(i + "日");
        }
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        // show() delivers this listener through a posted message, so it runs after this method has
        // assigned the three pickers below.
        dialog.setOnShowListener(dialogInterface -> {
            yearPicker.setDefault(years.indexOf(birthYear));
            monthPicker.setDefault(months.indexOf(birthMonth));
            dayPicker.setDefault(days.indexOf(birthDay));
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_update_mood_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        Window window2 = window;
        window2.setGravity(Gravity.BOTTOM);
        window2.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.anim_push_bottom);

        yearPicker = (PickerUI) window.findViewById(R.id.my_update_mood_dialog_year);
        monthPicker = (PickerUI) window.findViewById(R.id.my_update_mood_dialog_month);
        dayPicker = (PickerUI) window.findViewById(R.id.my_update_mood_dialog_day);
        yearPicker.setItems(app, years);
        monthPicker.setItems(app, months);
        dayPicker.setItems(app, days);

        // Each picker writes its choice straight into the shared birth* fields that the confirm
        // button reads.
        yearPicker.setOnClickItemPickerUIListener(item -> birthYear = item);
        // Changing the month rebuilds the day list when its length differs, e.g. going from "1月"
        // to "4月" shrinks it from 31 to 30 entries.
        monthPicker.setOnClickItemPickerUIListener(item -> {
            birthMonth = item;
            int max = DateUtils.getDaysInMonth(Integer.parseInt(birthYear.replace("年", "")), Integer.parseInt(birthMonth.replace("月", "")));
            if (days.size() != max) {
                days.clear();
                for (int i = 1; i <= max; i++) {
                    days.add(i + "日");
                }
                dayPicker.setItems(app, days);
            }
        });
        dayPicker.setOnClickItemPickerUIListener(item -> birthDay = item);
        View tvCancel = window.findViewById(R.id.my_update_mood_dialog_tv_cancel);
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        View tvConfirm = window.findViewById(R.id.my_update_mood_dialog_tv_confirm);
        // The day is clamped to the month's length and nothing is zero-padded, e.g. "1985年", "3月",
        // "7日" gives "1985-3-7".
        tvConfirm.setOnClickListener(v -> {
            int maxDay = DateUtils.getDaysInMonth(Integer.parseInt(birthYear.replace("年", "")), Integer.parseInt(birthMonth.replace("月", "")));
            String date = birthYear.replace("年", "") + "-" + birthMonth.replace("月", "") + "-"
                    + Math.min(Integer.parseInt(birthDay.replace("日", "")), maxDay);
            updateField(type, date);
            dialog.dismiss();
        });
    }

    /**
     * 将格式化的日期字符串解析为year,month,day并去掉前导零
     * @param date
     * @param values 无法解析日期时使用的年、月、日
     */
    private void parseDate(String date, int... values) {
        if (!TextUtils.isEmpty(date) && date.contains("-")) {
            String[] pieces = date.split("-");
            birthYear = pieces[0] + "年";
            if (Integer.parseInt(pieces[1]) < 10) {
                pieces[1] = pieces[1].replace("0", "");
            }
            if (Integer.parseInt(pieces[2]) < 10) {
                pieces[2] = pieces[2].replace("0", "");
            }
            birthMonth = pieces[1] + "月";
            birthDay = pieces[2] + "日";
        } else {
            birthYear = values[0] + "年";
            birthMonth = values[1] + "月";
            birthDay = values[2] + "日";
        }
    }

    @OnClick(R.id.my_data_tv_city)
    public void onCityClick() {
        showCityPicker();
    }

    /**
     * Built once; later taps re-show the same dialog so the pickers keep their last position.
     * Confirm sends "province city" joined by one space, the form loadProvinceCity splits when it
     * starts.
     */
    private void showCityPicker() {
        if (cityDialog == null) {
            cityDialog = new AlertDialog.Builder(getActivity()).create();
            cityDialog.setCanceledOnTouchOutside(true);
        }
        cityDialog.show();
        if (cityWindow == null) {
            cityWindow = cityDialog.getWindow();

            View cityPicker = LayoutInflater.from(getActivity()).inflate(R.layout.find_create_room_city_picker_dialog, null);
            final ScrollerNumberPicker province = (ScrollerNumberPicker) cityPicker.findViewById(R.id.find_create_room_province);
            final ScrollerNumberPicker city = (ScrollerNumberPicker) cityPicker.findViewById(R.id.find_create_room_btn_city);
            loadProvinceCity(province, city);
            cityWindow.setContentView(cityPicker);
            WindowManager.LayoutParams params = cityWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            cityWindow.setAttributes(params);
            Window window = cityWindow;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.anim_push_bottom);

            cityPicker.findViewById(R.id.find_create_room_tv_cancel).setOnClickListener(view -> {
                cityDialog.dismiss();
            });
            cityPicker.findViewById(R.id.find_create_room_tv_confirm).setOnClickListener(view -> {
                String provinceName = province.getSelectedText();
                String cityName = city.getSelectedText();
                dismissProgressDialog();
                updateField("city", provinceName + " " + cityName);
                cityDialog.dismiss();
            });
        }
    }

    /**
     * Fills the province picker from the province table, selects the province named in tvCity,
     * then fills cities for it; the database is opened here and closed in finally.
     */
    private void loadProvinceCity(ScrollerNumberPicker province, ScrollerNumberPicker city) {
        SQLiteDatabase db = new DatabaseHelper(getActivity(), ApiConfig.getUserDbPath(app)).getWritableDatabase();
        ArrayList<String> provinceData = new ArrayList<>();
        ArrayList<String> cityData = new ArrayList<>();
        Cursor cursor = null;
        String sql = "";
        try {
            sql = "SELECT province_name FROM province";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String provinceName = cursor.getString(0);
                provinceData.add(provinceName);
            }
            // Closed here because the cursor variable is reused for the city query; finally closes
            // only that second cursor.
            cursor.close();
            // 解析省市
            String provinceName;
            String cityName = null;
            String placeName = tvCity.getText().toString();
            // "A B" gives province A and city B; text with no space is used as both names, and a
            // name not in the table falls back to the first entry.
            if (placeName.contains(" ")) {
                String[] place = placeName.split(" ");
                provinceName = place[0];
                if (place.length > 1) {
                    cityName = place[1];
                }
            } else {
                provinceName = placeName;
                cityName = placeName;
            }
            int index = provinceData.indexOf(provinceName);
            index = (index == -1) ? 0 : index;
            province.setData(provinceData);
            province.setDefault(index);
            // 默认加载该省市
            sql = "SELECT city_name FROM city WHERE province_name = ? ";
            // Uses the selected entry, not provinceName, so the fallback index 0 still yields a
            // real province for the query.
            cursor = db.rawQuery(sql, new String[] {provinceData.get(index) });
            while (cursor.moveToNext()) {
                String cName = cursor.getString(0);
                cityData.add(cName);
            }
            city.setData(cityData);
            index = cityData.indexOf(cityName);
            index = (index == -1) ? 0 : index;
            city.setDefault(index);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // When the province scroller stops, the city list is reloaded for it from a fresh database
        // connection that is closed again in finally.
        province.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // 更新城市
                String provinceName = text;
                SQLiteDatabase lDb = new DatabaseHelper(getActivity(), ApiConfig.getUserDbPath(app)).getWritableDatabase();
                Cursor cursor1 = null;
                String sql1 = "";
                try {
                    cityData.clear();
                    sql1 = "SELECT city_name FROM city WHERE province_name = ? ";
                    cursor1 = lDb.rawQuery(sql1, new String[] {provinceName});
                    while (cursor1.moveToNext()) {
                        String cName = cursor1.getString(0);
                        cityData.add(cName);
                    }
                    city.setData(cityData);
                    // Looks up the province name among the cities, so only a city with the same
                    // name is preselected; otherwise the first city is.
                    int index1 = cityData.indexOf(provinceName);
                    index1 = (index1 == -1) ? 0 : index1;
                    city.setDefault(index1);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                } finally {
                    if (cursor1 != null) {
                        cursor1.close();
                    }
                    if (lDb != null) {
                        lDb.close();
                    }
                }
            }

            // Nothing is reloaded while the province wheel is still moving; only endSelect updates
            // the cities.
            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    @OnClick(R.id.my_data_tv_staging)
    public void onStagingClick() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_data_dialog_staging);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.anim_push_bottom);

        View tvOne = window.findViewById(R.id.my_data_dialog_staging_tv_one);
        tvOne.setOnClickListener(view -> {
            // The value sent is the tapped option's own text, so the four labels in the layout are
            // what the server stores.
            updateField("staging", ((TextView) view).getText().toString());
            dialog.dismiss();
        });
        View tvTwo = window.findViewById(R.id.my_data_dialog_staging_tv_two);
        tvTwo.setOnClickListener(view -> {
            updateField("staging", ((TextView) view).getText().toString());
            dialog.dismiss();
        });
        View tvThree = window.findViewById(R.id.my_data_dialog_staging_tv_three);
        tvThree.setOnClickListener(view -> {
            updateField("staging", ((TextView) view).getText().toString());
            dialog.dismiss();
        });
        View tvFour = window.findViewById(R.id.my_data_dialog_staging_tv_four);
        tvFour.setOnClickListener(view -> {
            updateField("staging", ((TextView) view).getText().toString());
            dialog.dismiss();
        });
        View tvCancel = window.findViewById(R.id.my_data_dialog_staging_tv_cancel);
        tvCancel.setOnClickListener(view -> {
           dialog.dismiss();
        });
    }

    @OnClick(R.id.my_data_tv_height)
    public void onHeightClick() {
        // Reuses the weight dialog layout with a centimetre range of 40 to 300; the start value is
        // 160 when the stored sex is "2" and 170 otherwise.
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_data_dialog_weight);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.anim_push_bottom);

        MybRulerView mybRulerView = (MybRulerView) window.findViewById(R.id.my_data_dialog_weight_ruler_view);
        mybRulerView.setMinScale(40);
        mybRulerView.setMaxScale(300);
        if (TextUtils.equals("2", app.getSex())) {
            mybRulerView.setDefaultScale(160);
        } else {
            mybRulerView.setDefaultScale(170);
        }
        View rtvOk = window.findViewById(R.id.my_data_dialog_weight_rtv_ok);
        rtvOk.setOnClickListener(view -> {
            // The ruler value is sent as plain text; the CM suffix is added only when updateField
            // shows it after success.
            updateField("height", mybRulerView.getValue() + "");
            dialog.dismiss();
        });
    }

    @OnClick(R.id.my_data_tv_weight)
    public void onWeightClick() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_data_dialog_weight);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.anim_push_bottom);

        MybRulerView mybRulerView = (MybRulerView) window.findViewById(R.id.my_data_dialog_weight_ruler_view);
        // Same layout as the height dialog but switched to kg, with a range of 3 to 250 and a
        // start of 50 or 60 by sex.
        mybRulerView.setUnits("kg");
        mybRulerView.setMinScale(3);
        mybRulerView.setMaxScale(250);
        if (TextUtils.equals("2", app.getSex())) {
            mybRulerView.setDefaultScale(50);
        } else {
            mybRulerView.setDefaultScale(60);
        }
        View rtvOk = window.findViewById(R.id.my_data_dialog_weight_rtv_ok);
        rtvOk.setOnClickListener(view -> {
            updateField("weight", mybRulerView.getValue() + "");
            dialog.dismiss();
        });
    }

    @OnClick(R.id.my_data_tv_diagnosis_time)
    public void onDiagnosisTimeClick() {
        showDatePicker("confirmtime");
    }

    @OnClick(R.id.my_data_tv_occurrence_time)
    public void onOccurrenceTimeClick() {
        showDatePicker("firstsymptomtime");
    }

    @OnClick(R.id.my_data_tv_familial_disease)
    public void onFamilialDiseaseClick() {
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.my_data_dialog_familial_disease);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.anim_push_bottom);

        View tvYes = window.findViewById(R.id.my_data_dialog_familial_disease_tv_yes);
        tvYes.setOnClickListener(view -> {
            // Sent as "1" or "0"; updateField shows "是" for "1" and "否" for anything else.
            updateField("familydisease", "1");
            dialog.dismiss();
        });
        View tvNo = window.findViewById(R.id.my_data_dialog_familial_disease_tv_no);
        tvNo.setOnClickListener(view -> {
            updateField("familydisease", "0");
            dialog.dismiss();
        });
        View tvCancel = window.findViewById(R.id.my_data_dialog_familial_disease_tv_cancel);
        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * 更新字段（部分）
     * @param field
     * @param value
     */
    private void updateField(String field, String value) {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss65)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), app.getAccessKey());
        map.put(getString(R.string.pp43), app.getUserId());
        map.put(getString(R.string.pp45), app.getPassword());
        // JSONObject.quote escapes both parts, e.g. field "height" and value "170" become
        // {"height":"170"}.
        map.put(getString(R.string.pp58), "{" + JSONObject.quote(field) + ":" + JSONObject.quote(value) + "}");
        PostRequest<String> request = new PostRequest<>(url, map, response -> {
            try {
                JSONObject json = new JSONObject(response);
                int responseCode = Integer.valueOf(json.getString("code"));
                String toastText = "";
                switch (responseCode) {
                    case 0:
                        infoChanged = true;
                        // Fields not listed here, such as intro or name, change nothing on screen
                        // even on success; newbirthday is only stored for the next date picker.
                        switch (field) {
                            case "city":
                                tvCity.setText(value);
                                break;
                            case "height":
                                tvHeight.setText(value + getString(R.string.CM));
                                break;
                            case "weight":
                                tvWeight.setText(value + getString(R.string.KG));
                                break;
                            case "familydisease":
                                tvFamilialDisease.setText((value.equals("1")) ? "是" : "否");
                                break;
                            case "staging":
                                tvStaging.setText(value);
                                break;
                            case "confirmtime":
                                tvDiagnosisTime.setText(value.replace(" 00:00:00", ""));
                                break;
                            case "firstsymptomtime":
                                tvOccurrenceTime.setText(value.replace(" 00:00:00", ""));
                                break;
                            case "sex":
                                tvSex.setText("2".equals(value) ? getString(R.string.ARG1) : getString(R.string.USER));
                                break;
                            case "newbirthday":
                                birthday = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
                        toastText = "更新用户信息失败";
                        break;
                    case 2:
                        toastText = "请重新登录";
                        break;
                    default:
                        break;
                }
                dismissProgressDialog();
                if (!TextUtils.isEmpty(toastText)) {
                    Toast.makeText(getActivity(), toastText, Toast.LENGTH_LONG).show();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }, error -> {
        });
        app.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.my_data_tv_mailing_address)
    public void onMailingAddressClick() {
        // Opened without a request code, so nothing it does comes back through onActivityResult or
        // sets infoChanged.
        startActivity(new Intent(getActivity(), MailingAddressActivity.class));
    }

    /**
     * Fills the profile rows and keeps faceUrl and birthday for later use; optString yields "" for
     * missing keys, so absent values show as empty text.
     */
    final void loadProfile() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss87)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        PostRequest<String> request = new PostRequest<>(url, params, response -> {
            try {
                JSONObject json = new JSONObject(response);
                String toastText = "";
                int responseCode = Integer.valueOf(json.getString(getString(R.string.code)));
                switch (responseCode) {
                    case 0:
                        JSONObject profile = json.getJSONObject("data");
                        String age = "";
                        faceUrl = profile.optString("face");
                        String name = profile.optString("name");
                        String sex = profile.optString("sex");
                        String newbirthday = profile.optString("newbirthday");
                        String address = profile.optString("address");
                        String info = profile.optString("info");
                        birthday = newbirthday;
                        // Age is the current year minus the birth year only, e.g. "1985-03-07" in
                        // 2016 gives 31; without a usable date tvAge shows just "岁".
                        if (!TextUtils.isEmpty(newbirthday) && newbirthday.contains("-")) {
                            int birthYearValue = Integer.parseInt(newbirthday.split("-")[0]);
                            age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - birthYearValue);
                        }

                        tvName.setText(name);
                        tvSex.setText("2".equals(sex) ? getString(R.string.ARG1) : getString(R.string.USER));
                        tvAge.setText(age + "岁");
                        tvCity.setText(address);
                        tvIntro.setText(info);
                        break;
                    case 1:
                        toastText = "获取个人信息失败";
                        break;
                    case 2:
                        toastText = "请重新登录";
                        break;
                    case 3:
                        toastText = "该用户不存在";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(toastText)) {
                    Toast.makeText(getActivity(), toastText, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }, error -> {
        });
        app.addToRequestQueue(request, TAG);
    }

    /**
     * Returns the displayed values to the host with result code 37 only when infoChanged is set;
     * the activity is finished in either case.
     */
    public void saveAndFinish() {
        if (infoChanged) {
            Intent data = new Intent();
            data.putExtra("face", faceUrl);
            data.putExtra("sex", tvSex.getText().toString());
            data.putExtra("city", tvCity.getText().toString());
            data.putExtra("name", tvName.getText().toString());
            data.putExtra("intro", tvIntro.getText().toString());
            data.putExtra("time", tvDiagnosisTime.getText().toString());
            // The unit is stripped so the host receives only the number, e.g. "31岁" becomes "31".
            data.putExtra("age", tvAge.getText().toString().replace("岁", ""));
            getActivity().setResult(37, data);
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // app is null when the fragment was never shown, and then no request was ever queued under
        // TAG.
        if (app != null) {
            app.cancelAll(TAG);
        }
    }
}
