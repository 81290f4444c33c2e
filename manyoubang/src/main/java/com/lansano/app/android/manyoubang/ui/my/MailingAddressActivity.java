/*
 * Collects a shipping address: region from a three-wheel picker fed by a local SQLite database,
 * plus name, phone, street and zip typed in. On creation it posts a "get" request to the address
 * service. Saving checks each field in order and serialises the address with Gson. Depending on
 * the launching intent, it either hands the JSON and a display string back to the caller as a
 * result, or posts it with a "save" request. The province, city and district fields are shared
 * between the picker listeners and the save handler.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 寄送地址
 */

public class MailingAddressActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(MailingAddressActivity.class);
    /**
     * Left package-private because the generated binder in this package assigns these fields
     * directly.
     */
    @Bind(R.id.my_mailing_address_tv_province_value)
    TextView tvProvinceValue;
    @Bind(R.id.my_mailing_address_tv_city_value)
    TextView tvCityValue;
    @Bind(R.id.my_mailing_address_tv_district_value)
    TextView tvDistrictValue;
    @Bind(R.id.my_mailing_address_edt_name_value)
    EditText edtNameValue;
    @Bind(R.id.my_mailing_address_edt_phone_value)
    EditText edtPhoneValue;
    @Bind(R.id.my_mailing_address_edt_address_value)
    EditText edtAddressValue;
    @Bind(R.id.my_mailing_address_edt_zip_code_value)
    EditText edtZipCodeValue;

    /**
     * Chooses what saving does: true returns the address to the calling activity, and false posts
     * it to the server.
     */
    private boolean isFromHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_mailing_address);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // Defaults to false when the launching intent carries no such extra.
        isFromHelper = getIntent().getBooleanExtra("is_from_helper", false);
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss66)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak),  mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "get");
        // Tagged with TAG so that onDestroy can cancel it along with any pending save request.
        PostRequest addressLoadRequest = new PostRequest(url, params, new AddressLoadSuccessListener(this), new AddressLoadErrorListener(this));
        mApplication.addToRequestQueue(addressLoadRequest, TAG);
    }

    @OnClick(R.id.my_mailing_address_tv_province)
    public void onProvinceClick() {
        showRegionPicker();
    }

    @OnClick(R.id.my_mailing_address_tv_city)
    public void onCityClick() {
        showRegionPicker();
    }

    @OnClick(R.id.my_mailing_address_tv_district)
    public void onDistrictClick() {
        showRegionPicker();
    }

    /**
     * Set each time the dialog opens, so they always refer to the wheels of the most recent
     * dialog.
     */
    PickerUI provincePicker;
    PickerUI cityPicker;
    PickerUI districtPicker;

    private void showRegionPicker() {
        final ArrayList<String> cityList = new ArrayList<>();
        final ArrayList<String> areaList = new ArrayList<>();
        ArrayList<String> provinceList = new ArrayList<>();
        // The dialog is shown before its window content is replaced. An AlertDialog installs its
        // own content when first shown, which would otherwise overwrite the custom layout.
        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.my_update_mood_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.anim_push_bottom);
        // 复用年/月/日三列选择布局，分别作为省/市/区选择
        provincePicker = (PickerUI) dialogWindow.findViewById(R.id.my_update_mood_dialog_year);
        cityPicker = (PickerUI) dialogWindow.findViewById(R.id.my_update_mood_dialog_month);
        districtPicker = (PickerUI) dialogWindow.findViewById(R.id.my_update_mood_dialog_day);

        // A database is opened on every picker opening and closed in the finally block once the
        // three lists are loaded.
        DatabaseHelper dbHelper = new DatabaseHelper(this, ApiConfig.getUserDbPath(mApplication));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        String sql0 = "SELECT province_name FROM province";
        String sql1 = "SELECT city_name FROM city WHERE province_name = ? ";
        String sql2 = "SELECT name FROM district WHERE city_name = ? ";

        try {
            cursor = db.rawQuery(sql0, null);
            while (cursor.moveToNext()) {
                provinceList.add(cursor.getString(0));
            }
            provincePicker.setItems(mApplication,provinceList);
            // Preselects the first row. Because of this, province, city and district are already
            // non-empty after the dialog opens, even if the user never turns a wheel.
            province = provinceList.get(0);

            // The previous cursor is closed before each new query reuses the variable. Only the
            // last one is left for the finally block.
            cursor.close();
            // The city query depends on the chosen province and the district query on the chosen
            // city. That forces this order: province, then city, then district.
            cursor = db.rawQuery(sql1, new String[]{province});
            while (cursor.moveToNext()) {
                cityList.add(cursor.getString(0));
            }
            cityPicker.setItems(mApplication,cityList);
            city = cityList.get(0);

            cursor.close();
            cursor = db.rawQuery(sql2, new String[]{city});
            while (cursor.moveToNext()) {
                areaList.add(cursor.getString(0));
            }
            districtPicker.setItems(mApplication,areaList);
            district = areaList.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        // The province and city listeners receive the same list objects filled above, so the lower
        // wheels and these lists stay tied together.
        provincePicker.setOnClickItemPickerUIListener(new ProvincePickListener(this, cityList, areaList));
        cityPicker.setOnClickItemPickerUIListener(new CityPickListener(this, areaList));
        districtPicker.setOnClickItemPickerUIListener(new DistrictPickListener(this));
        dialogWindow.findViewById(R.id.my_update_mood_dialog_tv_cancel).setOnClickListener(new DialogCancelClickListener(this, dialog));
        dialogWindow.findViewById(R.id.my_update_mood_dialog_tv_confirm).setOnClickListener(new DialogConfirmClickListener(this, dialog));
    }

    /**
     * Written by the picker code and read by onSaveClick. They stay null until a picker has been
     * opened.
     */
    String province;
    String city;
    String district;

    @OnClick(R.id.my_mailing_address_tv_save)
    public void onSaveClick() {
        MailingAddress mailingAddress = new MailingAddress();
        // Checks run top-down and stop at the first gap, so the user sees one toast per tap.
        // Region fields come first, then name, phone and street.
        if (TextUtils.isEmpty(province)) {
            showShortToast("请选择省份");
            return;
        }
        mailingAddress.province_name = province;
        if (TextUtils.isEmpty(city)) {
            showShortToast("请选择城市");
            return;
        }
        mailingAddress.city_name = city;
        if (TextUtils.isEmpty(district)) {
            showShortToast("请选择区县");
            return;
        }
        mailingAddress.area_name = district;
        String name = edtNameValue.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showShortToast(getString(R.string.ISTR218));
            return;
        }
        mailingAddress.username = name;
        String phone = edtPhoneValue.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showShortToast(getString(R.string.ISTR219));
            return;
        }
        // Only rejects input shorter than 11 characters. For example, a 10-digit entry is
        // rejected, while 11 or more characters pass.
        if (phone.length() < 11) {
            showShortToast("请输入11位手机号");
            return;
        }
        mailingAddress.phone = phone;
        String address = edtAddressValue.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showShortToast(getString(R.string.ISTR220));
            return;
        }
        mailingAddress.xiangxi_address = address;
        String zipCode = edtZipCodeValue.getText().toString();
        // The zip code is optional. When blank, city_id is not set, and the display string below
        // omits the zip segment.
        if(!TextUtils.isEmpty(zipCode)) {
            mailingAddress.city_id = zipCode;
        }
        String param_val = new Gson().toJson(mailingAddress);

        if(isFromHelper) {
            Intent intent = new Intent();
            intent.putExtra("param_val", param_val);
            // The pieces are separated by "&R&". If the province and city names are equal, the
            // name is written once. For example, province "A", city "A", district "D", street "S"
            // gives "地址：ADS", while province "P", city "C" gives "PCDS".
            String content = "收件人：" + mailingAddress.username + "&R&地址：" + (TextUtils.equals(mailingAddress.province_name, mailingAddress.city_name) ? mailingAddress.city_name : (mailingAddress.province_name + mailingAddress.city_name)) + mailingAddress.area_name + mailingAddress.xiangxi_address;
            content += "&R&电话：" + mailingAddress.phone;
            content += TextUtils.isEmpty(mailingAddress.city_id) ? "" : "&R&邮编：" + mailingAddress.city_id;
            intent.putExtra("content", content);
            // The caller receives the JSON under "param_val" and the display text under "content",
            // with result code 49.
            setResult(49, intent);
            finish();
        } else {
            saveAddress(param_val);
        }
    }

    private void saveAddress(String param_val) {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss66)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak),  mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // Same endpoint and credentials as the load in init. The "save" action and the JSON
        // address extra are the only differences.
        params.put(getString(R.string.pp4), "save");
        params.put(getString(R.string.pp58), param_val);
        PostRequest addressSaveRequest = new PostRequest(url, params, new SaveSuccessListener(this), new SaveErrorListener(this));
        mApplication.addToRequestQueue(addressSaveRequest, TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the load and save requests queued under TAG, so their listeners, which hold this
        // activity, are not run against it after it is destroyed.
        mApplication.cancelAll((Object) TAG);
    }

}
