/*
 * Shows a list of users and sends a chosen user's card after confirmation. init attaches the
 * adapter, shows a progress dialog and posts one request tagged with logTag. The request's
 * listeners receive the result. A tapped row opens a confirm dialog whose positive listener gets
 * the selected user.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.my.UserListAdapter;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;

/**
 * 
 *  
 * 功能： 选择名片发送
 */
public class SelectUserActivity extends GestureActivity {
	private static final String logTag = LogUtils.makeLogTag(SelectUserActivity.class);
	/**
	 * Created in init before the request, so results have an adapter to go into.
	 */
	UserListAdapter userAdapter;
	@Bind(R.id.msg_select_user_lv)
	ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_select_user);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		userAdapter = new UserListAdapter(this);
		mListView.setAdapter(userAdapter);
		// Shown before the load starts.
		showProgressDialog();
		loadUsers();
	}

	private void loadUsers() {
		String baseURL = ApiConfig.URL_PREFIX + getString(R.string.murl)
				+ getString(R.string.ss120) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		// Unlike the other screens here, no password parameter is sent.
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		// A fixed value of "3" for pp32.
		params.put(getString(R.string.pp32), "3");
		PostRequest request = new PostRequest(baseURL, params, 
				new UserListSuccessListener(this), 
				new UserListErrorListener(this));
		mApplication.addToRequestQueue(request, logTag);
	}

	@OnItemClick(R.id.msg_select_user_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is read from the adapter, so the cast expects UserListAdapter items to be User
		// objects.
		final User user = (User) parent.getAdapter().getItem(position);
		new AlertDialog.Builder(this).setTitle("提示")
		.setMessage("确定发送该名片？")
		.setPositiveButton("确定", new SendCardPositiveListener(this, user))
		.setNegativeButton("取消", new SendCardNegativeListener(this))
		.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a pending user-list request so its listeners do not run after the screen closes.
		mApplication.cancelAll((Object) logTag);
	}
}
