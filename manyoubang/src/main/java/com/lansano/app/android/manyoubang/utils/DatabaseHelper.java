package com.lansano.app.android.manyoubang.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a database file by its absolute path.
 */
public class DatabaseHelper {
    private final String path;

    public DatabaseHelper(Context context, String path) {
        this.path = path;
    }

    public SQLiteDatabase getWritableDatabase() {
        return SQLiteDatabase.openOrCreateDatabase(path, null);
    }
}
