/*
 * Keeps one shared UserManager whose refresh opens the user database at ApiConfig's path, reads
 * the user table and, if it has a row, copies that row's id, name, password, face, login flag and
 * sex into the application singleton.
 */
package com.lansano.app.android.manyoubang;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lansano.app.android.manyoubang.utils.DatabaseHelper;

/**
 * The current user: refresh reads the stored user row into the application.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public void refresh(Context context) {
        MYBApplication app = MYBApplication.getInstance();
        SQLiteDatabase db = new DatabaseHelper(context, ApiConfig.getUserDbPath(app)).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT userid, username, pwd, face, islogin, sex FROM user", null);
        // An empty table leaves the application's values as they were; any rows after the first
        // are ignored.
        if (cursor.moveToFirst()) {
            app.setUserId(cursor.getString(0));
            app.setUsername(cursor.getString(1));
            app.setPassword(cursor.getString(2));
            app.setFace(cursor.getString(3));
            app.setIsLogin(cursor.getString(4));
            app.setSex(cursor.getString(5));
        }
        cursor.close();
        db.close();
    }
}
