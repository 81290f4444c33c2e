/*
 * Base screen for the app. onCreate registers the screen with ActivityCollector. When the
 * application has no user id, or "0", it resets the user fields, derives the access key from the
 * device id and loads the user table into the application. When neither province nor city is
 * known, it takes them and the coordinates from preferences. It also offers dialogs reused across
 * calls (progress, hint, confirm), a short toast and a back handler, reports pause and resume to
 * the analytics agent, and unregisters the screen in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansano.app.android.manyoubang.ActivityCollector;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.DeviceUtils;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.util.Timer;

public abstract class BaseActivity extends FragmentActivity {
    public MYBApplication mApplication;
    protected AlertDialog mDialog;
    protected AlertDialog mProgressDialog;
    private TextView tvHint;
    private Window mWindow;
    private Window mConfirmWindow;
    private Window mProgressWindow;
    protected final String PAGE_SIZE = "10";
    protected AlertDialog confirmDialog;
    private TextView tvConfirmHint;

    /**
     * Subclasses implement it; this class does not call it.
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.getInstance().addActivity(this);

        mApplication = MYBApplication.getInstance();

        /**
         * 如果没登录，则从数据库中取一条记录
         */
        if (TextUtils.isEmpty(mApplication.getUserId()) || TextUtils.equals("0", mApplication.getUserId())) {
            // Every user field is blanked first, so with an empty user table the application holds
            // empty strings rather than old values.
            mApplication.setUserId("");
            mApplication.setUsername("");
            mApplication.setPassword("");
            mApplication.setFace("");
            mApplication.setIsLogin("");
            mApplication.setSex("");
            // The access key is the device id with dashes and spaces removed, e.g. "ab-12 cd"
            // becomes "ab12cd".
            String ak = DeviceUtils.getDeviceId(mApplication).replaceAll("-", "").replaceAll(" ", "");
            mApplication.setAccessKey(ak);

            //打开数据库，读取默认用户属性值，并存储到application中作为全局变量值
            DatabaseHelper dbHelper = new DatabaseHelper(mApplication,
                    ApiConfig.getUserDbPath(mApplication));
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            //打开数据库，读取默认用户属性值，并存储到application中作为全局变量值
            Cursor cursor = null;
            try {
                String sql = "SELECT userid, username, pwd, face, islogin, sex FROM user";
                cursor = db.rawQuery(sql, null);

                // Each row overwrites the previous one, so with several rows the last one read
                // wins.
                while (cursor.moveToNext()) {
                    mApplication.setUserId(cursor.getString(0));
                    mApplication.setUsername(cursor.getString(1));
                    mApplication.setPassword(cursor.getString(2));
                    mApplication.setFace(cursor.getString(3));
                    mApplication.setIsLogin(cursor.getString(4));
                    mApplication.setSex(cursor.getString(5));
                }

                cursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes cursor and database whether or not the query failed; an
                // SQLException is only printed.
                if (cursor != null) {
                    cursor.close();
                }

                if (db != null) {
                    db.close();
                }
            }
        }

        /**
         * 如果application中的城市、省份都为空，则从sharedpreferences中获取
         */
        if (TextUtils.isEmpty(mApplication.getProvince()) && TextUtils
                .isEmpty(mApplication.getCity())) {
            // These are read only when both province and city are empty; if just one is set,
            // nothing is taken from preferences.
            String city = (String) PrefsUtils.get(mApplication, "city", "");//获取用户当前所在城市
            String province = (String) PrefsUtils.get(mApplication, "province", "");//获取用户当前所在省份
            String latitude = (String) PrefsUtils
                    .get(mApplication, "latitude", "");//获取用户当前所在城市的纬度
            String longitude = (String) PrefsUtils
                    .get(mApplication, "longitude", "");//获取用户当前所在城市的经度
            mApplication.setCity(city);
            mApplication.setProvince(province);
            mApplication.setLatitude(latitude);
            mApplication.setLongitude(longitude);
        }
    }

    public void showShortToast(String text) {
        // Uses the application context, so the toast does not hold on to this screen.
        Toast.makeText(mApplication, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        // The dialog is built once and reused on later calls; touches outside it do not close it.
        if (mProgressDialog == null) {
            mProgressDialog = new AlertDialog.Builder(this).create();
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();

        // The layout is set after show because an AlertDialog installs its own content when first
        // shown, which would replace an earlier one; the cached window makes this run only once.
        if (mProgressWindow == null) {
            mProgressWindow = mProgressDialog.getWindow();
            mProgressWindow.setContentView(R.layout.common_dialog_progress);
            mProgressWindow.setBackgroundDrawableResource(R.color.transparent);
            // Clearing FLAG_DIM_BEHIND keeps the screen behind the spinner undimmed.
            mProgressWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected void showDialog() {
        showDialog(null);
    }

    public void showDialog(String msg) {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
            mDialog.setCanceledOnTouchOutside(false);
        }

        mDialog.show();

        if (mWindow == null) {
            mWindow = mDialog.getWindow();
            mWindow.setContentView(R.layout.common_dialog);
            mWindow.setBackgroundDrawableResource(R.color.transparent);
            tvHint = (TextView) mWindow.findViewById(R.id.tv_dialog_hint);
        }

        // With a null message the hint keeps whatever text and visibility an earlier call left.
        if (msg != null) {
            tvHint.setText(msg);
            tvHint.setVisibility(View.VISIBLE);
        }
    }

    public void showConfirmDialog(String msg) {
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(this).create();
        }

        confirmDialog.show();

        if (mConfirmWindow == null) {
            mConfirmWindow = confirmDialog.getWindow();
            mConfirmWindow.setContentView(R.layout.common_dialog_confirm);
            mConfirmWindow.setBackgroundDrawableResource(R.color.transparent);
            ImageView ivConfirm = (ImageView) mConfirmWindow.findViewById(R.id.confirm_dialog_iv);
            ivConfirm.setImageResource(R.drawable.topic_collect);
            tvConfirmHint = (TextView) mConfirmWindow.findViewById(R.id.confirm_dialog_tv_hint);
        }

        // The text is set on every call, since the dialog is reused.
        tvConfirmHint.setText(msg);

        Timer timer = new Timer();//计时器
        // Each call makes a new Timer that runs DismissTask after 800 ms on the timer's own
        // thread; the task gets this screen and the timer.
        timer.schedule(new DismissTask(this, timer), 800);
    }

    public void onBackClick(View v) {
        finish();
    }

    public void closeDialog() {
        if (mDialog != null) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; it is printed and ignored.
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isProgressDialogShowing() {
        // False when the progress dialog was never created.
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics agent's onPause and onResume are called in pairs from this screen's own
        // lifecycle.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
    }
}
