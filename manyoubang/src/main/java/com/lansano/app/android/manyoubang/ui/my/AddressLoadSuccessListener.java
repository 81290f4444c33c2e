/*
 * Parses the saved mailing address with Gson. Its values are copied into MailingAddressActivity's
 * province, city and district fields and into the form's text views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;

/**
 * The saved address (ss66 "get") fills the form.
 */
class AddressLoadSuccessListener implements Response.Listener<String> {
    private final MailingAddressActivity activity;

    AddressLoadSuccessListener(MailingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Gson returns null for an empty response body; the next line then leaves the form as it
        // is.
        MailingAddress address = new Gson().fromJson(response, MailingAddress.class);
        if (address == null) return;
        // The province, city and district are stored on the activity as well as displayed. Later
        // reads of those fields therefore see the loaded values.
        activity.province = address.province_name;
        activity.city = address.city_name;
        activity.district = address.area_name;
        activity.tvProvinceValue.setText(address.province_name);
        activity.tvCityValue.setText(address.city_name);
        activity.tvDistrictValue.setText(address.area_name);
        activity.edtNameValue.setText(address.username);
        activity.edtPhoneValue.setText(address.phone);
        activity.edtAddressValue.setText(address.xiangxi_address);
        activity.edtZipCodeValue.setText(address.city_id);
    }
}
