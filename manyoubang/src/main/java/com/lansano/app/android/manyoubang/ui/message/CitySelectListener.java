/*
 * Links the province picker to the city picker. When a province selection ends, endSelect reads
 * that province's cities from the city table of the user's local database into the shared citys
 * list and gives the list to the city picker. The list object is the one passed in, so it is
 * cleared and refilled in place rather than replaced. selecting is empty, so the cities change
 * only when a selection ends.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;

import java.util.ArrayList;

/**
 * A picked province offers its cities, the first one selected.
 */
class CitySelectListener implements ScrollerNumberPicker.OnSelectListener {
    private final RoomSettingsActivity activity;
    private final ScrollerNumberPicker city;
    private final ArrayList<String> citys;
    private final ScrollerNumberPicker province;

    CitySelectListener(RoomSettingsActivity activity, ScrollerNumberPicker city, ArrayList<String> citys, ScrollerNumberPicker province) {
        this.activity = activity;
        this.city = city;
        this.citys = citys;
        this.province = province;
    }

    @Override
    public void endSelect(int id, String text) {
        // Emptied first so that no cities of the province picked before stay in the list; a
        // province with no rows leaves the city picker empty.
        citys.clear();
        SQLiteDatabase db = new DatabaseHelper(activity, ApiConfig.getUserDbPath(activity.mApplication)).getWritableDatabase();
        // The province text is bound as a query argument, so the name is matched as it is.
        Cursor cursor = db.rawQuery("SELECT city_name FROM city WHERE province_name = ? ", new String[]{text});
        while (cursor.moveToNext()) {
            citys.add(cursor.getString(0));
        }
        // Cursor and database are closed before the picker is updated, because every call opens
        // its own DatabaseHelper.
        cursor.close();
        db.close();
        city.setData(citys);
        city.setDefault(0);
    }

    @Override
    public void selecting(int id, String text) {
    }
}
