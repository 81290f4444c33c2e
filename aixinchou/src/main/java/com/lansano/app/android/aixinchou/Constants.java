package com.lansano.app.android.aixinchou;

import android.content.Context;

import java.io.File;

public class Constants {
    /**
     * The web pages' base URL: the system property axc.web when set, else the app's host.
     */
    public static final String WEB_URL_SETTING = "axc.web";

    public static String getWebUrl(String path) {
        return System.getProperty(WEB_URL_SETTING, "https://www.charity.example/") + path;
    }

    public static String getDataDir(Context context) {
        return context.getFilesDir().getParent() + File.separator + "databases";
    }

    public static String getCityDbPath(Context context) {
        return getDataDir(context) + File.separator + "city_v1.db";
    }
}
