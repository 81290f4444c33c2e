/*
 * On a province pick, this stores the province, refills the city list and picker from the local
 * database, picks the first city, then does the same for that city's districts. The two lists are
 * shared with the caller and refilled in place.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;
import java.util.ArrayList;

/**
 * A picked province offers its cities, and the first city's districts.
 */
class ProvincePickListener implements PickerUI.OnClickItemPickerUIListener {
    private final MailingAddressActivity activity;
    /**
     * Owned by the caller and cleared and refilled on every pick; the same instances go to
     * setItems.
     */
    private final ArrayList<String> cities;
    private final ArrayList<String> districts;

    ProvincePickListener(MailingAddressActivity activity, ArrayList<String> cities, ArrayList<String> districts) {
        this.activity = activity;
        this.cities = cities;
        this.districts = districts;
    }

    @Override
    public void onItemClick(String item) {
        activity.province = item;
        // Cities must be loaded and the city chosen before the district query, which filters by
        // activity.city.
        query(activity, "SELECT city_name FROM city WHERE province_name = ?", item, cities);
        activity.cityPicker.setItems(activity, cities);
        // With no cities, the city becomes an empty string.
        activity.city = cities.isEmpty() ? "" : cities.get(0);
        query(activity, "SELECT name FROM district WHERE city_name = ?", activity.city, districts);
        activity.districtPicker.setItems(activity, districts);
        activity.district = districts.isEmpty() ? "" : districts.get(0);
    }

    /**
     * Clears into, then appends the first column of each row the query returns, binding arg as the
     * query's only parameter.
     */
    static void query(MailingAddressActivity activity, String sql, String arg, ArrayList<String> into) {
        into.clear();
        // A new helper opens the user database on each call, and the database is closed again
        // before returning.
        SQLiteDatabase db = new DatabaseHelper(activity, ApiConfig.getUserDbPath(activity.mApplication)).getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{arg});
        while (cursor.moveToNext()) into.add(cursor.getString(0));
        cursor.close();
        db.close();
    }
}
