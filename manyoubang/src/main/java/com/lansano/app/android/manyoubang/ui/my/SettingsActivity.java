/*
 * Runs the settings screen. On creation it binds its views and totals the bytes under the app's
 * files and cache directories for display. It also compares the installed version code with one
 * stored in preferences to decide whether to show an update hint. Click handlers bound by id open
 * other screens, show a font-size dialog and a bottom-anchored clear-cache dialog, open the store
 * listing, or log the user out. Logout stops push delivery, queues a server request, drops the
 * Message table, blanks the stored user row, resets shared application state and three
 * preferences, then finishes every tracked activity.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lansano.app.android.manyoubang.ActivityCollector;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Message;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.DataSizeUtils;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PackageUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingsActivity extends GestureActivity {

	/**
	 * Used as the request-queue tag; onDestroy cancels by this tag, while the logout request is
	 * queued under logTag plus ".logout".
	 */
	public static final String logTag = LogUtils.makeLogTag(SettingsActivity.class);

	@Bind(R.id.my_settings_tv_cache_size)TextView tvCacheSize;
	@Bind(R.id.my_settings_tv_version_name)TextView tvVersionName;
	@Bind(R.id.my_settings_iv_version_hint)ImageView ivVersionHint;

	/**
	 * Both codes are set in init and read by onVersionClick; they stay 0 if the package lookup
	 * throws before assignment, so onVersionClick then does nothing.
	 */
	private int currentVersionCode;
	private int latestVersionCode;

	/**
	 * Created on the first cache click and reused afterwards; cacheWindow being non-null marks
	 * that the custom layout and listeners are already installed.
	 */
	Dialog cacheDialog;
	private Window cacheWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_settings);
		// Binding must come before init, which dereferences tvCacheSize, ivVersionHint and
		// tvVersionName.
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init()
	{
		//每次点进去时计算一次缓存大小
		File filesDir = getFilesDir();
		File cacheDir = getCacheDir();
		long size = 0;
		size += DataSizeUtils.getDirSize(filesDir);
		size += DataSizeUtils.getDirSize(cacheDir);

		// A zero total, for example when both directories are empty, is shown as the literal "0KB"
		// instead of going through formatSize.
		String text = size > 0 ? DataSizeUtils.formatSize(size) : "0KB";

		tvCacheSize.setText(text);

		try
		{
			//比较当前版本号与已保存的最新版本号（默认为1）
			currentVersionCode = PackageUtils.getVersionCode(this);
			// The stored code defaults to 1, so with nothing saved and an installed code of 1 or
			// more the hint stays hidden; installed 5 and stored 7 takes the update branch.
			latestVersionCode = (Integer)PrefsUtils.get(mApplication, "version_code", 1);

			if(latestVersionCode > currentVersionCode)
			{
				if(ivVersionHint.getVisibility() == View.GONE)
					ivVersionHint.setVisibility(View.VISIBLE);
				// If no version name was saved, tvVersionName keeps the text the layout gave it,
				// though the hint is still shown.
				String versionName = (String)PrefsUtils.get(mApplication, "version_name", "");
				if(!TextUtils.isEmpty(versionName))
				{
					tvVersionName.setText(getString(R.string.ISTR536, versionName));
				}
			}
			else
			{
				if(ivVersionHint.getVisibility() == View.VISIBLE)
					ivVersionHint.setVisibility(View.GONE);

				String version = PackageUtils.getVersionName(this);
				tvVersionName.setText(getString(R.string.ISTR250, version));
			}
		}
		catch (PackageManager.NameNotFoundException e1)
		{
			// On a failed package lookup the version text and hint are left as they were; the
			// cache size above has already been displayed.
			e1.printStackTrace();
		}
	}

	@OnClick(R.id.my_settings_tv_account)
	public void onAcconntClick(View view)
	{
		openActivity(AccountBindActivity.class);
	}

	@OnClick(R.id.my_settings_tv_pwd)
	public void onPwdClick(View view)
	{
		openActivity(UpdatePwdActivity.class);
	}

	@OnClick(R.id.my_settings_tv_comment)
	public void onCommentClick(View view)
	{

	}

	@OnClick(R.id.my_settings_tv_push)
	public void onPushClick(View view)
	{
		Intent intent = new Intent(this, SettingsPushActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.my_settings_tv_font)
	public void onFontClick(View view)
	{
		//弹出字体大小设置的Dialog
		AlertDialog dialog = new AlertDialog.Builder(this)
				                     .setTitle(getString(R.string.ISTR251))
				                     .setView(LayoutInflater.from(this).inflate(R.layout.my_settings_font_dialog, null))
											.setPositiveButton("确定", new FontConfirmListener(this))
											.setNegativeButton("取消", new FontCancelListener(this))
				                     .show();
		// These lookups follow show() because the view passed to setView is installed into the
		// dialog when it is first shown; tvFont is handed to the seek bar listener along with the
		// activity.
		TextView tvFont = (TextView)dialog.findViewById(R.id.my_settings_font_tv);
		SeekBar sbFont = (SeekBar)dialog.findViewById(R.id.my_settings_font_sb);
		sbFont.setOnSeekBarChangeListener(new FontSeekBarListener(this, tvFont));
	}

	@OnClick(R.id.my_settings_tv_cache)
	public void onCacheClick(View view)
	{
		//弹出确认删除的Dialog
		if(cacheDialog == null)
		{
			cacheDialog = new AlertDialog.Builder(this).create();
			cacheDialog.setCanceledOnTouchOutside(true);
		}
		// show() precedes the window setup because AlertDialog installs its own content on its
		// first show, which would replace a layout set earlier; later clicks just reshow the
		// configured window.
		cacheDialog.show();

		//对Dialog进行一些初始化
		if(cacheWindow == null)
		{
			//获取窗体
			cacheWindow = cacheDialog.getWindow();

			//设置内容
			cacheWindow.setContentView(R.layout.my_settings_clear_cache);

			//设置宽度
			WindowManager.LayoutParams params = cacheWindow.getAttributes();
			// MATCH_PARENT width together with bottom gravity makes the dialog span the full
			// screen width along the bottom edge.
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			cacheWindow.setAttributes(params);

			//设置对其方式
			cacheWindow.setGravity(Gravity.BOTTOM);

			//设置背景
			cacheWindow.setBackgroundDrawableResource(R.color.transparent);

			//设置动画
			cacheWindow.setWindowAnimations(R.style.anim_push_bottom);

			//初始化事件
			cacheWindow.findViewById(R.id.my_homepage_more_confirm).setOnClickListener(new ClearCacheConfirmListener(this));
			cacheWindow.findViewById(R.id.my_homepage_more_cancel).setOnClickListener(new ClearCacheCancelListener(this));
		}
	}

	@OnClick(R.id.my_settings_tv_grade)
	public void onGradeClick(View view)
	{
		// Opens this app's own listing through the market: scheme; if no installed app handles it,
		// startActivity throws ActivityNotFoundException and a toast is shown instead.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, "您的手机可能未安装应用市场", Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.my_settings_tv_disclaimer)
	public void onDisclamierClick(View view)
	{

	}

	@OnClick(R.id.my_settings_tv_version)
	public void onVersionClick(View view)
	{
		// Acts only when init found a stored version code above the installed one; otherwise the
		// click does nothing. If no app handles the market URI, it falls back to opening a web
		// page.
		if(latestVersionCode > currentVersionCode)
		{
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			try
			{
				startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example")));
			}
		}
	}

	/**
	 * 退出登录
	 */
	@OnClick(R.id.my_settings_tv_exit)
	public void onExitClick(View view)
	{
		//1.取消百度推送
		PushManager.stopWork(mApplication);

		//2。删除远程推送和本地数据库的相关记录
		sendRequest(mApplication.getUserId());

		//3。删除消息数据
		//删除Message表
		DbUtils db = DbUtils.create(this, "MYB.db");
		// The logout request above used the user id read before setUserId("0") below; it is only
		// queued, so local cleanup proceeds without waiting for its response.
		try
		{
			// Dropping the table removes stored messages along with the table itself; a failure is
			// only printed and logout continues.
			db.dropTable(Message.class);
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		//把用户的个人信息表置为登出
		SQLiteDatabase database = new DatabaseHelper(this, ApiConfig.getUserDbPath(mApplication))
															.getWritableDatabase();

		// Keeps the row whose mid is '0' but blanks its user fields and sets islogin to '0'.
		String sql = "UPDATE user SET userid= '0', username='', pwd='', face='', email='', sex='', province_name='', city_name='', islogin='0' WHERE mid='0'";
		database.execSQL(sql);
		database.close();

		//更新MYBApplication中的相关变量
		mApplication.setIsLogin("0");
		mApplication.setUserId("0");
		mApplication.setIsLogin("0");
		mApplication.setSex("");
		mApplication.setFace("");

		//清除PrefsUtils中的相关数据
		PrefsUtils.remove(mApplication, "save_label");
		// Only these three preference keys are removed; others, including version_code and
		// version_name read in init, remain.
		PrefsUtils.remove(mApplication, "custom_remind_time");
		PrefsUtils.remove(mApplication, "custom_remind_count");

		//4。退出当前Activity栈
		ActivityCollector.getInstance().finishAll((Context) this);
	}

	/**
	 * Starts clz with a plain explicit Intent carrying no extras.
	 */
	private void openActivity(Class clz)
	{
		Intent intent = new Intent(this, clz);
		startActivity(intent);
	}

	/**
	 * 注销接口
	 */
	private void sendRequest(String userId)
	{
			// Builds the endpoint by concatenating ApiConfig.ApiConfig, the murl string and three
			// more resource strings. It then posts the access key, the given user id and an empty
			// string, each under a key read from string resources.
			MYBApplication app = MYBApplication.getInstance();
			String tail = app.getString(R.string.ss149) + app.getString(R.string.sevtag1)
												  + app.getString(R.string.sevtag2);

			String url =  ApiConfig.ApiConfig + app.getString(R.string.murl) + tail;

			Map<String, String> map = new HashMap<String, String>();
			map.put(app.getString(R.string.ak), app.getAccessKey());
			map.put(app.getString(R.string.pp43), userId);
			map.put(app.getString(R.string.pp115), "");

			//将请求添加到全局队列
			app.addToRequestQueue(new PostRequest(url, map, new LogoutResponseListener(this),
																 new LogoutErrorListener(this, app)), logTag + ".logout");
	}

	@Override
	protected void onDestroy()
	{
		// Requests tagged exactly logTag are cancelled once the activity is destroyed.
		super.onDestroy();
		//每次退出的时候取消相应Tag的请求
		mApplication.cancelAll((Object) logTag);
	}

}
