/*
 * Reacts to a city pick in MailingAddressActivity's region dialog by loading that city's districts
 * from the local database into the district picker.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;
import java.util.ArrayList;

/**
 * A picked city offers its districts.
 */
class CityPickListener implements PickerUI.OnClickItemPickerUIListener {
    private final MailingAddressActivity activity;
    private final ArrayList<String> districts;

    CityPickListener(MailingAddressActivity activity, ArrayList<String> districts) {
        this.activity = activity;
        this.districts = districts;
    }

    @Override
    public void onItemClick(String item) {
        activity.city = item;
        // Runs a parameterised query on district by city_name and fills the districts list, the
        // same list handed to the picker below.
        ProvincePickListener.query(activity, "SELECT name FROM district WHERE city_name = ?", item, districts);
        activity.districtPicker.setItems(activity, districts);
        // The district falls back to the first entry, or to an empty string when the city has
        // none, so confirming without touching the district picker still gives a value.
        activity.district = districts.isEmpty() ? "" : districts.get(0);
    }
}
