/*
 * Runs the push-notification settings screen. On creation it posts a request for the user's
 * current settings, then attaches click listeners to four toggles. updatePushSetting posts either
 * one changed setting or a start and end hour pair, using the same credentials. Tapping the time
 * view opens a bottom-anchored dialog with two scrolling pickers, built once and reused, whose
 * starting positions come from the text shown in tvTime. onDestroy dismisses an open dialog and
 * cancels requests tagged logTag.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.ScrollerNumberPicker;
import com.lansano.app.android.manyoubang.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人设置的推送设置
 */

public class SettingsPushActivity extends GestureActivity {

	/**
	 * Tag for every request this screen queues; onDestroy cancels by it.
	 */
	private static final String logTag = LogUtils.makeLogTag(SettingsPushActivity.class);

	@Bind(R.id.my_settings_push_tb)ToggleButton tbPush;
	@Bind(R.id.my_settings_push_tb_comment)ToggleButton tbCommentMe;
	@Bind(R.id.my_settings_push_tb_at)ToggleButton tbAtMe;
	@Bind(R.id.my_settings_push_tb_follow)ToggleButton tbFollowMe;
	@Bind(R.id.my_settings_push_tv_time)TextView tvTime;

	/**
	 * Created by the first showTimePicker call; timeWindow being non-null marks that the picker
	 * layout and listeners are already installed.
	 */
	Dialog dialog;
	private Window timeWindow;

	//滚轮控件的数据
	ArrayList<String> startHours;
	/**
	 * startHours holds "0:00" to "23:00" and endHours "1:00" to "24:00", 24 entries each, filled
	 * when the picker is first set up.
	 */
	ArrayList<String> endHours;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_settings_push);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init()
	{
		//加载用户的推送设置
		loadPushSettings();
		// The settings request is only queued above, so these listeners are attached before its
		// response arrives.
		tbPush.setOnClickListener(new PushToggleListener(this));
		tbCommentMe.setOnClickListener(new CommentToggleListener(this));
		tbAtMe.setOnClickListener(new AtToggleListener(this));
		tbFollowMe.setOnClickListener(new FollowToggleListener(this));
	}

	/**
	 * 加载用户个人的推送设置
	 */
	private void loadPushSettings()
	{
		String tail = getString(R.string.ss150) + getString(R.string.sevtag1)
																						+ getString(R.string.sevtag2);
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + tail;

		Map<String, String> map = new HashMap<String, String>();
		// Credentials are the access key, user id and password from the application, each under a
		// key read from string resources.
		map.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
		map.put(getString(R.string.pp43), mApplication.getUserId());
		map.put(getString(R.string.pp45), mApplication.getPassword());
		PostRequest request = new PostRequest(url, map, new PushSettingsResponseListener(this),
																														new PushSettingsErrorListener(this));

		mApplication.addToRequestQueue(request, logTag);
	}

	/**
	 * 更新某项推送设置，key为空时value为"开始-结束"时间段
	 */
	void updatePushSetting(String key, String value)
	{
		String tail = getString(R.string.ss151) + getString(R.string.sevtag1)
																						+ getString(R.string.sevtag2);
		String url = ApiConfig.ApiConfig + getString(R.string.murl) + tail;
		Map<String, String> map = new HashMap<String, String>();
		map.put(mApplication.getString(R.string.ak), mApplication.getAccessKey());
		map.put(getString(R.string.pp43), mApplication.getUserId());
		map.put(getString(R.string.pp45), mApplication.getPassword());

		// An empty or null key means value is a time range: "8:00-22:00" splits into "8:00" and
		// "22:00", sent under the pp120 and pp121 keys; value must contain '-' or time[1] throws.
		if(TextUtils.isEmpty(key))
		{
			//时间的更改
			String[] time = value.split("-");
			String startTime = time[0];
			String endTime = time[1];
			map.put(getString(R.string.pp120), startTime);
			map.put(getString(R.string.pp121), endTime);
		}
		else
		{
			// Otherwise value is sent unchanged under key.
			map.put(key, value);
		}

		PostRequest request = new PostRequest(url, map, new PushUpdateResponseListener(this),
																															new PushUpdateErrorListener(this));
		mApplication.addToRequestQueue(request, logTag);
	}

	@OnClick(R.id.my_settings_push_tv_time)
	public void onTimeClick(View view)
	{
		showTimePicker();
	}

	private void showTimePicker()
	{
		//显示时间设置的Dialog
		if(dialog == null)
		{
			// Created only once; later taps reshow the same dialog.
			dialog = new AlertDialog.Builder(this).create();
			//点击dialog外的区域，使其消失
			dialog.setCanceledOnTouchOutside(true);
		}
		//显示该AlertDialog
		dialog.show();

		//只初始化一次
		if(timeWindow == null)
		{
			//初始化滚轮控件的数据
			startHours = new ArrayList<String>();
			// Hour labels have no leading zero, e.g. "8:00", so initTimePickers only matches
			// tvTime text written the same way.
			for(int i = 0; i < 24; ++i)
			{
				startHours.add(i + ":00");
			}
			endHours = new ArrayList<String>();
			for(int i = 1; i < 25; ++i)
			{
				endHours.add(i + ":00");
			}

			// Window setup follows show() so that AlertDialog's own content, installed on first
			// show, does not replace the custom view.
			timeWindow = dialog.getWindow();
			//设置Dialog的内容
			View view = LayoutInflater.from(this).inflate(R.layout.my_settings_push_time_picker_dialog, null);
			// The pickers are looked up in the inflated view before it becomes the window content.
			ScrollerNumberPicker startNumPicker = (ScrollerNumberPicker)view.findViewById(R.id.my_settings_push_start);
			ScrollerNumberPicker endNumPicker = (ScrollerNumberPicker)view.findViewById(R.id.my_settings_push_btn_end);

			//设置滚轮控件的初始值
			initTimePickers(startNumPicker, endNumPicker);

			//添加到页面
			timeWindow.setContentView(view);

			//设置Dialog的尺寸
			WindowManager.LayoutParams params = timeWindow.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			timeWindow.setAttributes(params);

			timeWindow.setGravity(Gravity.BOTTOM);

			//设置背景透明
			timeWindow.setBackgroundDrawableResource(R.color.transparent);

			//设置动画
			timeWindow.setWindowAnimations(R.style.anim_push_bottom);

			view.findViewById(R.id.my_settings_push_tv_cancel).setOnClickListener(new TimeCancelListener(this));
			// Both pickers are handed to TimeConfirmListener along with the activity.
			view.findViewById(R.id.my_settings_push_tv_confirm).setOnClickListener(new
																																							TimeConfirmListener(this, startNumPicker, endNumPicker));
		}
	}

	private void initTimePickers(ScrollerNumberPicker startNumPicker,
																										 ScrollerNumberPicker endNumPicker)
	{
		// Requires tvTime to contain '-'. For example, "8:00-22:00" gives start index 8 and end
		// index 21; a label not found in its list falls back to index 0, meaning "0:00" or "1:00".
		String timeText = tvTime.getText().toString();
		String[] times = timeText.split("-");
		String startText = times[0];
		String endText = times[1];

		int index = startHours.indexOf(startText);
		startNumPicker.setData(startHours);
		startNumPicker.setDefault(index == -1 ? 0 : index);

		endNumPicker.setData(endHours);
		int defaultIndex = endHours.indexOf(endText);
		endNumPicker.setDefault(defaultIndex == -1 ? 0 : defaultIndex);
	}

	@Override
	public void onDestroy()
	{
		// Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
		// window.
		if(dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		super.onDestroy();
		mApplication.cancelAll((Object) logTag);
	}

}
