/*
 * Renames a chat room. init fills the edit box from the room_id and room_name intent extras. Save
 * trims the text and refuses an empty name with a toast; otherwise it posts one request tagged
 * with logTag. onDestroy cancels any request still pending under that tag, so a callback cannot
 * arrive after the screen is gone.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *  
 * 功能： 修改聊天室名称
 */
public class RoomUpdateNameActivity extends GestureActivity {
	private static final String logTag = LogUtils.makeLogTag(RoomUpdateNameActivity.class);
	@Bind(R.id.my_update_room_name_edt)
	EditText edtName;
	/**
	 * Taken from the room_id extra and sent as the pp25 parameter.
	 */
	private String roomId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_room_update_name);
		ButterKnife.bind(this);
		init();
	}
	
	@Override
	protected void init() {
		roomId = getIntent().getStringExtra("room_id");
		String roomName = getIntent().getStringExtra("room_name");
		edtName.setText(roomName);
		// Places the cursor after the existing name so the user edits from the end.
		edtName.setSelection(roomName.length());
	}

	@OnClick(R.id.my_update_room_name_iv_clean)
	public void onCleanClick(View view) {
		edtName.setText("");
	}
	
	@OnClick(R.id.my_update_name_tv_save)
	public void onSaveClick(View view) {
		String name = edtName.getText().toString().trim();
		// Whitespace-only input is empty after trim, so it is rejected here too.
		if (TextUtils.isEmpty(name)) {
			showShortToast("请输入昵称");
		} else {
			submitRoomName(name);
		}
	}

	private void submitRoomName(final String name) {
		// Same endpoint and parameter set as RoomUpdateInfoActivity, differing only in the pp29
		// value.
		String baseURL = ApiConfig.URL_PREFIX + getString(R.string.murl)
				+ getString(R.string.im) + getString(R.string.ss21)
				+ getString(R.string.sevtag1) + getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		// The new name is sent under both pp44 and pp30.
		params.put(getString(R.string.pp44), name);
		params.put(getString(R.string.pp25), roomId);
		// Type "1" marks a name change; the description screen sends "6".
		params.put(getString(R.string.pp29), "1");
		params.put(getString(R.string.pp30), name);
		PostRequest request = new PostRequest(baseURL, params, 
				new RoomUpdateNameSuccessListener(this, name), 
				new RoomUpdateNameErrorListener(this));
		// Tagged with logTag so onDestroy can cancel it.
		mApplication.addToRequestQueue(request, logTag);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mApplication.cancelAll((Object) logTag);
	}
}
