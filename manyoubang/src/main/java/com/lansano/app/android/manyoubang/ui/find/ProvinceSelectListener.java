/*
 * Refills the city picker whenever the province picker stops on a province, reading that
 * province's city names from the city table in the user database. The cities list is shared with
 * the caller: it is cleared and refilled on each selection, then handed to cityPicker.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

import java.util.ArrayList;

/**
 * A picked province loads its cities from the city table into the city picker, starting at the
 * first one.
 */
public class ProvinceSelectListener implements ScrollerNumberPicker.OnSelectListener {
    private final BaseActivity activity;
    private final ScrollerNumberPicker cityPicker;
    private final ArrayList<String> cities;
    private final ScrollerNumberPicker provincePicker;

    public ProvinceSelectListener(BaseActivity activity, ScrollerNumberPicker cityPicker,
                           ArrayList<String> cities, ScrollerNumberPicker provincePicker) {
        this.activity = activity;
        this.cityPicker = cityPicker;
        this.cities = cities;
        this.provincePicker = provincePicker;
    }

    @Override
    public void endSelect(int id, String text) {
        // A new helper and database are opened on every selection and closed in finally.
        SQLiteDatabase db = new DatabaseHelper(activity, ApiConfig.getUserDbPath(activity.mApplication)).getWritableDatabase();
        Cursor cursor = null;
        // Cleared before the query, so a failing query leaves an empty picker rather than the
        // previous province's cities.
        cities.clear();
        try {
            // The province name is bound as a parameter, not built into the SQL.
            cursor = db.rawQuery("SELECT city_name FROM city WHERE province_name = ? ", new String[]{text});
            while (cursor.moveToNext()) {
                cities.add(cursor.getString(0));
            }
        } catch (SQLException e) {
            // SQL errors are only logged; the picker then gets whatever rows were read before the
            // failure.
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            db.close();
        }
        cityPicker.setData(cities);
        // The first city is selected so the picker's choice belongs to the new list.
        cityPicker.setDefault(0);
    }

    /**
     * Nothing happens while scrolling; only endSelect reacts.
     */
    @Override
    public void selecting(int id, String text) {
    }
}
