/*
 * Lets the user name a hospital, choose its province and city, and submit them to the server. init
 * fills the city label and the hospital field from intent extras, and keeps province and city in
 * fields that submitHospital later sends. Tapping the label opens a bottom dialog with two scroll
 * pickers. Their lists come from the local province and city tables, and their defaults come from
 * the label text. onAddClick passes the trimmed name to submitHospital, whose request is tagged
 * logTag and cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.find.ProvinceSelectListener;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddHospActivity extends GestureActivity {
    /**
     * Tag for the submit request; onDestroy uses it again to cancel that request.
     */
    private static final String logTag = LogUtils.makeLogTag(AddHospActivity.class);
    private static final String cityExtra = "city";
    private static final String provinceExtra = "province";
    private static final String hospNameExtra = "hosp_name";
    @Bind(R.id.add_hosp_tv_city)
    TextView tvCity;
    @Bind(R.id.add_hosp_edt_hosp)
    EditText edtHosp;
    /**
     * Province and city as given by the start extras. submitHospital sends these fields rather
     * than the label text, and they are not private.
     */
    String city;
    String province;

    /**
     * Request code 71 comes back to the calling Activity's onActivityResult, and a context that is
     * not an Activity throws ClassCastException.
     */
    public static void start(Context context, String province, String city, String hosp) {
        Intent intent = new Intent(context, AddHospActivity.class);
        intent.putExtra(cityExtra, city);
        intent.putExtra(provinceExtra, province);
        intent.putExtra(hospNameExtra, hosp);
        ((Activity) context).startActivityForResult(intent, 71);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_add_hosp);
        // Binding must come before init, because init writes to both bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll(logTag);
    }

    @Override
    protected void init() {
        city = getIntent().getStringExtra(cityExtra);
        province = getIntent().getStringExtra(provinceExtra);
        if (!TextUtils.isEmpty(province)) {
            // The label shows the city alone when it equals the province, and the province, a
            // space and the city otherwise; for example, Hebei and Shijiazhuang give Hebei
            // Shijiazhuang. loadCityData later splits this text on the space, and an empty
            // province leaves the label untouched.
            tvCity.setText(TextUtils.equals(province, city) ? city : (province + " " + city));
        }
        String hosp = getIntent().getStringExtra(hospNameExtra);
        // A null or empty hospital extra leaves the field blank; otherwise the cursor goes to the
        // end.
        if (!TextUtils.isEmpty(hosp)) {
            edtHosp.setText(hosp);
            edtHosp.setSelection(hosp.length());
        }
    }

    /**
     * 确认添加按钮点击事件
     */
    @OnClick(R.id.add_hosp_tv_add)
    public void onAddClick() {
        // A name made only of spaces trims to empty and is ignored.
        String hosp = edtHosp.getText().toString().trim();
        if (!TextUtils.isEmpty(hosp)) {
            InputMethodManager inputMethodManager = (InputMethodManager) edtHosp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edtHosp.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            submitHospital(hosp);
        }
    }

    /**
     * 提交
     */
    private void submitHospital(String hosp) {
        super.showProgressDialog();
        // The endpoint is the base URL plus four concatenated string resources. The request
        // carries the application's access key, user id and password along with the hospital,
        // province and city.
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss91) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp82), hosp);// 医院名称
        params.put(getString(R.string.pp49), province);// 省份名称
        params.put(getString(R.string.pp85), city);// 城市名称
        // The success and error listeners each hold this activity and receive the outcome.
        PostRequest postRequest = new PostRequest(url, params, new HospSuccessListener(this), new HospErrorListener(this));
        // Queued under logTag so that onDestroy can cancel it.
        mApplication.addToRequestQueue(postRequest, logTag);
    }

    @OnClick(R.id.add_hosp_tv_city)
    public void onCityClick() {
        showCityPicker();
    }

    /**
     * Created on the first city tap and reused afterwards.
     */
    Dialog cityDialog;
    /**
     * Stays null until the first tap has built the picker view. As a result, the pickers are
     * loaded from the database and given their defaults only on that first tap, and later taps
     * show them as they were last left.
     */
    private Window cityWindow;

    /**
     * 城市选择对话框
     */
    private void showCityPicker() {
        if (null == cityDialog) {
            cityDialog = new AlertDialog.Builder(this).create();
            cityDialog.setCanceledOnTouchOutside(true);
        }
        // The dialog is shown before its window content is replaced, so the dialog's first-show
        // setup does not overwrite the custom view.
        cityDialog.show();
        if (null == cityWindow) {
            cityWindow = cityDialog.getWindow();
            // Inflated with no parent, because it becomes the window's content directly.
            View cityView = LayoutInflater.from(this).inflate(R.layout.find_create_room_city_picker_dialog, null);
            final ScrollerNumberPicker provincePickerView = (ScrollerNumberPicker) cityView.findViewById(R.id.find_create_room_province);
            final ScrollerNumberPicker cityPickerView = (ScrollerNumberPicker) cityView.findViewById(R.id.find_create_room_btn_city);
            // Loaded before the view goes into the window; the defaults come from the label text
            // at this moment.
            loadCityData(provincePickerView, cityPickerView);
            cityWindow.setContentView(cityView);
            WindowManager.LayoutParams params = cityWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            cityWindow.setAttributes(params);
            cityWindow.setGravity(Gravity.BOTTOM);
            cityWindow.setBackgroundDrawableResource(R.color.transparent);
            cityWindow.setWindowAnimations(R.style.anim_push_bottom);
            // The cancel listener gets only the dialog; the confirm listener gets this activity
            // and both pickers.
            cityView.findViewById(R.id.find_create_room_tv_cancel).setOnClickListener(new CityCancelListener(cityDialog));
            cityView.findViewById(R.id.find_create_room_tv_confirm).setOnClickListener(new CityConfirmListener(this, provincePickerView, cityPickerView));
        }
    }

    /**
     * 加载城市数据
     *
     * @param provincePickerView 省份选择view
     * @param cityPickerView     城市选择view
     */
    private void loadCityData(final ScrollerNumberPicker provincePickerView, final ScrollerNumberPicker cityPickerView) {
        // Opens the user database at the path ApiConfig gives for this application; the finally
        // block closes it.
        DatabaseHelper helper = new DatabaseHelper(this, ApiConfig.getUserDbPath(mApplication));
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = null;
        final ArrayList<String> cityList = new ArrayList<String>();
        ArrayList<String> provinceList = new ArrayList<String>();
        try {
            // Every province name, in the order the query returns them, becomes the left picker's
            // list.
            String sql = "SELECT province_name FROM province";
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String provinceName = cursor.getString(0);
                // 加载省份数据
                provinceList.add(provinceName);
            }
            String provinceName;
            String cityName;
            // The label is parsed back into names. Hebei Shijiazhuang gives province Hebei and
            // city Shijiazhuang, a single word such as Beijing is used as both, and an empty label
            // gives empty names.
            String originProvinceAndCityName = tvCity.getText().toString();
            if (originProvinceAndCityName.contains(" ")) {
                String[] names = originProvinceAndCityName.split(" ");
                provinceName = names[0];
                cityName = names[1];
            } else {
                provinceName = originProvinceAndCityName;
                cityName = originProvinceAndCityName;
            }
            int provinceDefaultIndex = provinceList.indexOf(provinceName);
            // A name not in the list falls back to index 0, the first province. That index is read
            // with get below, so the province table must have at least one row.
            provinceDefaultIndex = provinceDefaultIndex == -1 ? 0 : provinceDefaultIndex;
            // 省
            provincePickerView.setData(provinceList);
            provincePickerView.setDefault(provinceDefaultIndex);

            // 市
            sql = "SELECT city_name FROM city WHERE province_name = ? ";
            // The first cursor is closed before the variable is reused, since nothing else would
            // close it.
            cursor.close();
            // Cities are loaded only for the default province, which is bound as a query argument
            // rather than spliced into the SQL.
            cursor = database.rawQuery(sql, new String[]{provinceList.get(provinceDefaultIndex)});
            while (cursor.moveToNext()) {
                String city = cursor.getString(0);
                // 加载城市数据
                cityList.add(city);
            }

            cityPickerView.setData(cityList);
            int cityDefaultIndex = cityList.indexOf(cityName);
            // As with provinces, a city that is not found falls back to the first entry.
            cityDefaultIndex = cityDefaultIndex == -1 ? 0 : cityDefaultIndex;
            cityPickerView.setDefault(cityDefaultIndex);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        // Attached after the database is closed. The listener receives the same cityList object
        // filled above, together with both pickers and this activity.
        provincePickerView.setOnSelectListener(new ProvinceSelectListener(this, cityPickerView, cityList, provincePickerView));
    }
}
