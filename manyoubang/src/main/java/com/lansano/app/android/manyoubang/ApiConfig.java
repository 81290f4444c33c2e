package com.lansano.app.android.manyoubang;

import android.content.Context;

/**
 * Server address and local paths. Every base-URL name the code reads is the one setting myb.server
 * (a system property), by default the app's placeholder host.
 */
public class ApiConfig {
    public static final String SERVER_SETTING = "myb.server";
    public static final String SERVER = System.getProperty(SERVER_SETTING, "http://app.example/");

    public static final String baseUrl = SERVER, BASE_URL = SERVER, URL_PREFIX = SERVER, ApiConfig = SERVER,
            urlPrefix = SERVER, SERVER_URL = SERVER, API_HOST = SERVER, HOST_URL = SERVER, HOST = SERVER,
            serverUrl = SERVER;
    public static final String IMAGE_URL = SERVER, imageBaseUrl = SERVER, IMAGE_HOST_URL = SERVER,
            IMAGE_HOST = SERVER, imageServerUrl = SERVER, avatarUrl = SERVER, picUrl = SERVER;
    /** The chat socket's host:port (system property myb.chat); the code names no address for it. */
    public static final String CHAT_SETTING = "myb.chat";
    public static final String CHAT_SERVER = System.getProperty(CHAT_SETTING, "app.example:9000");
    /** Web pages of the find tab; each takes its own name as path. */
    public static final String testUrl = SERVER + "testUrl", chouUrl = SERVER + "chouUrl";

    /** The app's data folder, which holds the bundled databases. */
    public static String getImageDir(Context context) {
        return context.getFilesDir().getParent() + "/data";
    }

    /** The user database (res/raw/userinfo), which also holds the province, city and district tables. */
    public static String getUserDbPath(Context context) {
        return getImageDir(context) + "/userinfo.db";
    }

    /** The city database (res/raw/city20151225). */
    public static String getCityDbPath(Context context) {
        return getImageDir(context) + "/city.db";
    }
}
