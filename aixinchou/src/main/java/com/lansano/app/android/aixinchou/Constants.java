package com.lansano.app.android.aixinchou;

import android.content.Context;

import java.io.File;

public class Constants {

    public static String getDataDir(Context context) {
        return context.getFilesDir().getParent() + File.separator + "databases";
    }

    public static String getCityDbPath(Context context) {
        return getDataDir(context) + File.separator + "city_v1.db";
    }
}
