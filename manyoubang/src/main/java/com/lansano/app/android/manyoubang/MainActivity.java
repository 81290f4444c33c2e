/*
 * Launch screen of the app. initialize starts location and push, sets the access key from the
 * device id, copies the bundled databases, loads the saved user, shows a cached ad picture, starts
 * a 3-second timer and fires the notice, ad-config and app-config requests. Leaving the screen
 * needs two things at once in navigateNext: readyToNavigate, set once the app config has answered
 * and, for a logged-in user, the re-login has succeeded; and remainingMillis equal to 0. Listener
 * classes in the same package call back into the package-visible members. Every request is tagged
 * with TAG, so onDestroy cancels them all together.
 */
package com.lansano.app.android.manyoubang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageRequest;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClientOption;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.ui.WelcomeActivity;
import com.lansano.app.android.manyoubang.ui.my.LoginActivity;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.FileUtils;
import com.lansano.app.android.manyoubang.utils.JsonArrayParamRequest;
import com.lansano.app.android.manyoubang.utils.JsonObjectParamRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PackageUtils;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainActivity extends Activity {

    /**
     * Passed to the timer with a 1000 ms interval, giving three one-second ticks.
     */
    private static final long SPLASH_DURATION_MS = 3000;//splash的展示时间
    private static final long COUNTDOWN_INTERVAL_MS = 1000;//进度更新
    private static final String TAG = LogUtils.makeLogTag(MainActivity.class);

    @Bind(R.id.main_iv_splash)
    ImageView ivSplash;

    private CountDownTimer splashTimer;
    /**
     * Starts at -1, and nothing in this class changes it; navigateNext acts only at exactly 0.
     */
    long remainingMillis = -1;//开屏广告剩余的展示时间

    MYBApplication app;
    boolean readyToNavigate;//是否准备好跳转到下个页面
    /**
     * Never set in this class; navigateNext closes the screen only when it is true.
     */
    boolean shouldFinish;//是否应该关闭自己

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_main);
        //绑定
        ButterKnife.bind(this);
        //添加到Activity容器中
        ActivityCollector.getInstance().addActivity(this);
        //初始化
        initialize();
    }

    private void initialize() {
        app = MYBApplication.getInstance();
        //设置定位参数并开启定位
        setupLocation();
        // Options are applied by setupLocation before the client is started.
        app.locationClient.start();
        //启动百度Push
        PushManager.startWork(app,
                0,
                "YOUR_BAIDU_PUSH_API_KEY");
        //用设备Id作为AccessKey，去除其中的"-"和空格
        String deviceId = DeviceUtils.getDeviceId(app).replaceAll("-", "").replaceAll(" ", "");
        app.setAccessKey(deviceId);
        //友盟
        com.umeng.analytics.MobclickAgent.setDebugMode(true);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        com.umeng.analytics.MobclickAgent.enableEncrypt(true);
        //复制城市数据库
        copyRawFile(ApiConfig.getCityDbPath(app), R.raw.city20151225);
        //复制用户数据库
        copyRawFile(ApiConfig.getUserDbPath(app), R.raw.userinfo);
        //打开数据库
        DatabaseHelper databaseHelper = new DatabaseHelper(this, ApiConfig.getUserDbPath(app));
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        //查询用户信息
        Cursor cursor = null;
        try {
            String userSql = "SELECT userid, username, pwd, face, islogin, sex FROM user";
            cursor = sqLiteDatabase.rawQuery(userSql, null);
            String defaultId = "0";
            // The cursor was filled before the insert, so for an empty table the loop below reads
            // no rows and the defaults set here stand.
            if (cursor.getCount() == 0) {//user表为空，插入默认数据
                sqLiteDatabase.execSQL("INSERT INTO user(mid,isfirst) VALUES('" + defaultId + "','0')");
                app.setUserId(defaultId);
                app.setPassword(defaultId);
                app.setIsLogin(defaultId);
                app.setFace("");
                app.setSex("");
            }
            // With several rows, each overwrites the previous values, so the last row wins.
            while (cursor.moveToNext()) {
                app.setUserId(cursor.getString(0));//用户id
                app.setUsername(cursor.getString(1));//用户名
                app.setPassword(cursor.getString(2));//密码
                String face = cursor.getString(3);//头像
                String isLogin = cursor.getString(4);//是否登录，1为已登录
                app.setIsLogin(isLogin);
                app.setSex(cursor.getString(5));//性别
                // The face is taken only for a logged-in user; an empty face triggers a
                // user-status request instead.
                if (TextUtils.equals("1", isLogin)) {
                    //已登录但头像为空，请求用户信息
                    if (TextUtils.isEmpty(face)) {
                        requestUserStatus();
                    } else {
                        app.setFace(cursor.getString(3));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Cursor and database are closed even after an SQLException, which is only printed.
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        //显示Splash广告
        String adPicName = (String) PrefsUtils.get(app, "ad_name", String.valueOf(System.currentTimeMillis()));
        String filePath = Environment.getExternalStorageDirectory()
                + "/ManYouBang/" + adPicName;
        if (FileUtils.isFileExist(filePath)) {//存在缓存图片，则显示
            Picasso.with(app).load("file://" + filePath).into(ivSplash);
            // The splash is clickable only while a cached picture is shown.
            ivSplash.setOnClickListener(new SplashClickListener(this));
        }
        //启动倒计时
        splashTimer = new SplashCountDownTimer(this, SPLASH_DURATION_MS, COUNTDOWN_INTERVAL_MS);
        splashTimer.start();
        // The three requests are sent together; only the app-config answer moves toward
        // navigation.
        requestNotice();
        requestAdConfig();
        requestAppConfig();
        //经纬度为空时从本地缓存读取
        if (app.getLongitude() == null) {
            app.setLongitude((String) PrefsUtils.get(app, "longitude", ""));
            app.setLatitude((String) PrefsUtils.get(app, "latitude", ""));
        }
        int versionCode = 0;
        try {
            versionCode = PackageUtils.getVersionCode(app);
            int lastVersionCode = (int) PrefsUtils.get(app, "version_code", 0);
            // Runs on first install, when the stored code is 0, and on each upgrade; clearing the
            // counters makes the praise hint count afresh. If the package lookup fails, this step
            // is skipped.
            if (versionCode > lastVersionCode) {
                PrefsUtils.put(app, "version_code", versionCode);
                String versionName = PackageUtils.getVersionName(app);
                PrefsUtils.put(app, "version_name", versionName);
                //清除数据
                PrefsUtils.remove(app, "open_count");
                PrefsUtils.remove(app, "comment_count");
                PrefsUtils.remove(app, "open_time");
                PrefsUtils.remove(app, "is_close_praise_hint");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean isClosePraiseHint = (boolean) PrefsUtils.get(app, "is_close_praise_hint", false);
        // While the hint is open, open_count grows by one each launch, and open_time is written
        // only once.
        if (!isClosePraiseHint) {
            //记录启动次数
            int openCount = (int) PrefsUtils.get(app, "open_count", 0);
            PrefsUtils.put(app, "open_count", ++openCount);
            //记录启动时间
            boolean isExist = PrefsUtils.contains(app, "open_time");
            if (!isExist) {
                PrefsUtils.put(app, "open_time", DateUtils.getCurrentTime());
            }
        }
    }

    private void requestAppConfig() {
        // The base URL is joined with string resources; the other requests build their URLs the
        // same way.
        String requestUrl = ApiConfig.BASE_URL +
                getString(R.string.murl) +
                getString(R.string.ss153) +
                getString(R.string.sevtag1) +
                getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        // Both listeners call onLoginChecked, so a failed config request does not hold the splash.
        JsonObjectParamRequest request = new JsonObjectParamRequest(requestUrl,
                params,
                new AppConfigListener(this), new AppConfigErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    final void loadImage(final String imageUrl, final String imagePath, final String imageName) {
        // The path is appended to the image base URL; max width and height of 0 ask Volley for no
        // downscaling.
        ImageRequest request = new ImageRequest(ApiConfig.IMAGE_URL + imageUrl,
                new ImageResponseListener(this, imageName, imagePath), 0, 0, ImageView.ScaleType.CENTER_INSIDE,
                Bitmap.Config.ARGB_8888,
                new ImageErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    private void requestUserStatus() {
        String url = ApiConfig.BASE_URL
                + getString(R.string.murl) + getString(R.string.ss105)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(app.getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        JsonObjectParamRequest request = new JsonObjectParamRequest(url,
                params,
                new UserStatusListener(this), new UserStatusErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    private void setupLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        int span = 1000;
        // Asks for a location update every 1000 ms.
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setProdName("ManYouBang");
        app.locationClient.setLocOption(option);
    }

    private void loginUser() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss57) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        // A LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(app.getString(R.string.pp47), "3");
        params.put(getString(R.string.pp44), app.getUsername());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp41), app.getLongitude());
        params.put(getString(R.string.pp42), app.getLatitude());
        JsonArrayParamRequest request = new JsonArrayParamRequest(url,
                params,
                new LoginListener(this),
                new LoginErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    /**
     * Opens the login screen and finishes, whatever shouldFinish says.
     */
    final void showErrorAndLogin(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    final void requestAdConfig() {
        String url = ApiConfig.BASE_URL
                + getString(R.string.murl) + getString(R.string.ss23)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        JsonArrayParamRequest request = new JsonArrayParamRequest(url, params,
                new AdConfigListener(this), new AdConfigErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    final void requestSplashInfo() {
        String url = ApiConfig.BASE_URL
                + getString(R.string.murl) + getString(R.string.ss24)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(app.getString(R.string.ak), app.getAccessKey());
        JsonArrayParamRequest request = new JsonArrayParamRequest(url, params,
                new SplashInfoListener(this), new SplashInfoErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    /**
     * A logged-in user is logged in again first, and LoginListener then sets readyToNavigate;
     * anyone else is ready at once.
     */
    final void onLoginChecked() {
        if (TextUtils.equals("1", app.getIsLogin())) {
            loginUser();
        } else {
            readyToNavigate = true;
            navigateNext();
        }
    }

    private void requestNotice() {
        String url = ApiConfig.BASE_URL
                + getString(R.string.murl) + getString(R.string.ss25)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        JsonArrayParamRequest request = new JsonArrayParamRequest(url, params,
                new NoticeListener(this), new NoticeErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    //准备好且倒计时结束时跳转到下个页面
    final void navigateNext() {
        // Whichever of the two conditions is met last must call this again for the screen change
        // to happen.
        if (readyToNavigate && remainingMillis == 0) {
            if (TextUtils.equals("1", app.getIsLogin())) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
            if (shouldFinish)
                finish();
        }
    }

    private void copyRawFile(String fullPath, int rawId) {
        try {
            // The data folder is created if absent; the mkdirs result is only logged.
            File targetFile = new File(ApiConfig.getImageDir(app));
            if (!targetFile.exists()) {
                boolean isMakeSucess = targetFile.mkdirs();
                LogUtils.print(TAG, isMakeSucess);
            }
            File file = new File(fullPath);
            if (!file.exists()) {
                int byteread;
                // Stays false if reading or writing throws, so the partial file is deleted and
                // copied again on the next launch; the exception is only printed.
                boolean copied = false;
                InputStream inStream = this.getResources().openRawResource(rawId); //读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(fullPath);
                    try {
                        byte[] buffer = new byte[7168];
                        while ((byteread = inStream.read(buffer)) > 0) {
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                    copied = true;
                } finally {
                    if (!copied) {
                        file.delete();
                    }
                    inStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the timer's finish callback at once instead of restarting the countdown that
        // onPause cancelled.
        if (splashTimer != null)
            splashTimer.onFinish();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);//友盟统计
        if (splashTimer != null)
            splashTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络请求
        app.cancelAll(TAG);
        //从Activity容器中移除
        ActivityCollector.getInstance().removeActivity(this);
    }
}
