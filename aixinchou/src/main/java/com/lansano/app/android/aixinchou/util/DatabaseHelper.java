/*
 * Opens an SQLite file that already exists at dbPath. The empty onCreate and onUpgrade mean no
 * tables are created or migrated, so queries see the file's contents as they are.
 */
package com.lansano.app.android.aixinchou.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开已拷贝到本地的数据库文件（如城市数据库），不建表也不升级
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    public DatabaseHelper(Context context, String dbPath) {
        super(context, dbPath, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
