/*
 * Serves as the process-wide application object: onCreate stores the single instance that
 * getInstance hands out, starts the location listener and sets up Universal Image Loader. The
 * object keeps the signed-in user's details and the last location in plain fields that other code
 * reads and writes through getters and setters. LocationReceiver copies each usable location fix
 * into those fields and into PrefsUtils, then stops the location client. Network work goes through
 * one lazily built Volley queue: addToRequestQueue sets a tag and a retry policy before queuing,
 * cancelAll cancels by tag, and getImageLoader shares the same queue. clearWebViewCache deletes
 * the WebView databases and then the old files in the app's files and cache directories.
 */
package com.lansano.app.android.manyoubang;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.OkHttpStack;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.squareup.okhttp.OkHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class MYBApplication extends FrontiaApplication {

    public static final String TAG = LogUtils.makeLogTag(MYBApplication.class);
    /**
     * Set in onCreate, so getInstance returns null for anything that runs before the application
     * is created.
     */
    private static MYBApplication instance;

    private RequestQueue requestQueue;

    private String city;//城市
    private String province;//省份
    private String accessKey;
    private String userId;//用户id
    private String username;//用户名
    private String password;//密码
    private String face;//头像
    private String isLogin;//是否已经登录
    private String sex;//性别
    private String longitude;//经度
    private String latitude;//纬度
    private String guideStatus;//注册引导状态，尚无来源
    private String authState;//认证状态（ss105），"1"为已认证

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initLocation();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public LocationClient locationClient;
    public LocationReceiver locationListener;

    /**
     * Creates the client and registers the receiver but does not start it, so no fix arrives until
     * start is called on locationClient.
     */
    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            String city = location.getCity();
            // A fix with no city is dropped entirely: no coordinates are stored and the client
            // keeps running.
            if (!TextUtils.isEmpty(city)) {
                String oldCity = (String) PrefsUtils.get(getApplicationContext(), "city", "");
                // The city and province are rewritten only when the city differs from the saved
                // one. On first run the saved value defaults to "", so any real city counts as a
                // change and both are stored.
                if (!TextUtils.equals(oldCity, city)) {
                    setCity(city);
                    setProvince(location.getProvince());
                    PrefsUtils.put(getApplicationContext(), "city", city);
                    PrefsUtils.put(getApplicationContext(), "province", location.getProvince());
                }
                // Unlike the city, the coordinates are refreshed on every fix that has a city, as
                // decimal strings; for example 30.5 becomes "30.5".
                String latitude = Double.toString(location.getLatitude());//纬度
                String longitude = Double.toString(location.getLongitude());//经度
                setLatitude(latitude);
                setLongitude(longitude);
                PrefsUtils.put(getApplicationContext(), "latitude", latitude);
                PrefsUtils.put(getApplicationContext(), "longitude", longitude);
                PrefsUtils.put(getApplicationContext(), "address", location.getAddrStr());
                // Stopping here means one accepted fix ends the lookup until the client is started
                // again.
                locationClient.stop();
            }
        }
    }

    public static synchronized MYBApplication getInstance() {
        return instance;
    }

    /**
     * The queue is built on the first call and reused afterwards. On API 9 and above it sends
     * requests through OkHttp via OkHttpStack; below that it uses Volley's default stack.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                requestQueue = Volley.newRequestQueue(this, new OkHttpStack(new OkHttpClient()));
            } else {
                requestQueue = Volley.newRequestQueue(this);
            }
        }
        return requestQueue;
    }

    private com.android.volley.toolbox.ImageLoader imageLoader;

    /** Pictures through the one Volley queue, the last few kept in memory. */
    public com.android.volley.toolbox.ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // With the default sizeOf, LruCache counts entries, so at most 20 bitmaps are kept
            // whatever their byte size.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new com.android.volley.toolbox.ImageLoader(getRequestQueue(), new com.android.volley.toolbox.ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        addToRequestQueue(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // If Request timeout, retrying
        // DefaultRetryPolicy: 超时时间20s，最多重试1次，重试时间因子1f
        req.setRetryPolicy(new DefaultRetryPolicy(20000,
                1, 1.0F));
        getInstance().getRequestQueue().add(req);
    }

    public void cancelAll(Object tag) {
        if (getInstance().getRequestQueue() != null)
            getInstance().getRequestQueue().cancelAll(tag);
    }

    public void clearWebViewCache() {
        // WebView constant
        deleteDatabase("webview.db");
        deleteDatabase("webview.db-shm");
        deleteDatabase("webview.db-wal");
        deleteDatabase("webviewCache.db");
        deleteDatabase("webviewCache.db-shm");
        deleteDatabase("webviewCache.db-wal");
        // All WebView Cache (cache, localstorage, cookie)
        deleteOldFiles(getFilesDir(), System.currentTimeMillis());
        deleteOldFiles(getCacheDir(), System.currentTimeMillis());
    }

    /**
     * Returns how many files and directories were actually deleted. Subdirectories are recursed
     * into first so they are empty by the time their own delete is tried; a directory that could
     * not be emptied fails to delete and is not counted.
     */
    private int deleteOldFiles(File targetDirectory, long olderThan) {
        int deletedFileCount = 0;

        if (targetDirectory != null && targetDirectory.isDirectory()) {
            try {
                // If listFiles returns null, the resulting exception is caught below and the count
                // so far is returned.
                for (File file : targetDirectory.listFiles()) {
                    if (file.isDirectory()) {
                        deletedFileCount += deleteOldFiles(file, olderThan);
                    }

                    // The comparison is strict, so a file modified at exactly the cutoff
                    // millisecond is kept.
                    if (file.lastModified() < olderThan) {
                        if (file.delete()) {
                            deletedFileCount++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFileCount;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIsLogin() {
        return isLogin;
    }

    /** The distribution channel, the manifest's UMENG_CHANNEL. */
    public String getChannel() {
        try {
            // Reads the meta-data of the app's own manifest entry; the catch returns "" only when
            // the package lookup fails.
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getGuideStatus() {
        return guideStatus;
    }

    public String getAuthState() {
        return authState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
