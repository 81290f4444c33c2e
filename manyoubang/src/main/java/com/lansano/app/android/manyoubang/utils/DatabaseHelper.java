package com.lansano.app.android.manyoubang.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a database file by its absolute path; a path under /data/data/<package>/ is taken in the
 * app's own data folder (the same folder on a device).
 */
public class DatabaseHelper {
    private final String path;

    public DatabaseHelper(Context context, String path) {
        String device = "/data/data/" + context.getPackageName() + "/";
        this.path = path.startsWith(device) ? context.getFilesDir().getParent() + "/" + path.substring(device.length()) : path;
    }

    public SQLiteDatabase getWritableDatabase() {
        return SQLiteDatabase.openOrCreateDatabase(path, null);
    }
}
