/*
 * Lets the user build a list of cure names and submit them. start opens the screen for a result,
 * optionally with a name already filled in. onAddClick adds the trimmed name unless an equal one
 * is already listed. onOkClick joins all names with commas, and submitCures posts them with the
 * user's credentials. Requests are queued under TAG so onDestroy can cancel them. Replies go to
 * CureSuccessListener or CureErrorListener.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCureActivity extends GestureActivity {
	private static final String TAG = LogUtils.makeLogTag(AddCureActivity.class);
	/**
	 * Extra key shared by start and init for the prefilled name.
	 */
	private static final String EXTRA_CURE_NAME = "cure_name";
	
	@Bind(R.id.helper_add_cure_lv) 
	MybListView mListView;
	@Bind(R.id.add_cure_edt) EditText edtCure;
	
	private CureAdapter adapter;

	/**
	 * context must be an Activity for the cast to succeed. The caller gets the result under
	 * request code 67.
	 */
	public static void start(Context context, String cureName){
		Intent intent = new Intent(context, AddCureActivity.class);
		intent.putExtra(EXTRA_CURE_NAME, cureName);
		((Activity) context).startActivityForResult(intent, 67);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helper_add_cure);
		ButterKnife.bind(this);
		
		init();
	}

	@Override
	protected void init() {
		String cureName = getIntent().getStringExtra(EXTRA_CURE_NAME);
		// A prefilled name is shown with the cursor placed after its last character.
		if(!TextUtils.isEmpty(cureName)){
			edtCure.setText(cureName);
			edtCure.setSelection(cureName.length());
		}
	}
	
	@OnClick(R.id.add_cure_tv_add)
	public void onAddClick(){
		String cureName = edtCure.getText().toString().trim();
		// Blank or whitespace-only input does nothing, not even hiding the keyboard.
		if(!TextUtils.isEmpty(cureName)){
			//隐藏键盘
			InputMethodManager imm = (InputMethodManager) edtCure.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtCure.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			// The list is revealed on the first non-blank add, even if that name turns out to be a
			// duplicate.
			if(mListView.getVisibility()== View.GONE){
				mListView.setVisibility(View.VISIBLE);
			}
			// The adapter is created on first use. Until then it is null, which is why onOkClick
			// checks it.
			if(adapter==null){
				adapter = new CureAdapter(this);
				mListView.setAdapter(adapter);
			}
			
			// The comparison is exact and case-sensitive. After "Rest" is added, a second "Rest"
			// shows a toast and is dropped, but "rest" is still added.
			for(Cure cure : adapter.getItems()){
				if(TextUtils.equals(cureName, cure.name)){
					showShortToast("已添加");
					return;
				}
			}
			Cure cure = new Cure();
			cure.name = cureName;
			adapter.addItem(cure);
			// Redraws the list so the new row appears.
			adapter.notifyDataSetChanged();
		}
	}
	
	@OnClick(R.id.helper_add_cure_tv_ok)
	public void onOkClick(){
		// Nothing is submitted when no cure has been added.
		if(adapter!=null && adapter.getCount()>0){
			StringBuilder sBuilder = new StringBuilder();
			List<Cure> cures = adapter.getItems();
			int size = adapter.getCount();
			// A comma goes only between entries. "A", "B", "C" become "A,B,C", and a single entry
			// has no comma.
			for(int i = 0;i < size; i++){
				Cure cure = cures.get(i);
				sBuilder.append(cure.name);
				if(i < size -1){
					sBuilder.append(",");
				}
			}
			
			submitCures(sBuilder.toString());
		}
	}

	//上传添加的治疗方法
	private void submitCures(String cures) {
		// The progress dialog is shown before the request is queued.
		showProgressDialog();
		String apiUrl = ApiConfig.ApiConfig + getString(R.string.murl)
				+ getString(R.string.ss93) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put(getString(R.string.ak), mApplication.getAccessKey());
		paramsMap.put(getString(R.string.pp43), mApplication.getUserId());
		paramsMap.put(getString(R.string.pp45), mApplication.getPassword());
		paramsMap.put(getString(R.string.pp58), cures);
		paramsMap.put(getString(R.string.pp4), "2");
		
		PostRequest request = new PostRequest(apiUrl, paramsMap, new CureSuccessListener(this), new CureErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}

	/**
	 * Each row shows a cure name and a delete icon. The icon's listener gets this adapter and that
	 * row's Cure.
	 */
	class CureAdapter extends ItemListAdapter<Cure>{
		public CureAdapter(Context context) {
			super(context);
		}
		
		@Override
		public int getItemLayoutId() {
			return R.layout.helper_add_cure_item;
		}

		@Override
		public View getView(final int position, View convertView, ItemListAdapter<Cure>.ViewHolder holder) {
			TextView tv = (TextView) holder.findView(R.id.helper_add_cure_item_tv);
			Cure cure = (Cure) getItem(position);
			tv.setText(cure.name);
			View ivDelete = holder.findView(R.id.helper_add_cure_item_iv);
			// A new listener is set on every bind, so a recycled row's icon always refers to the
			// cure it currently shows.
			ivDelete.setOnClickListener(new CureDeleteListener(this, cure));
			
			// Returns the row view passed in by the base adapter, after it has been filled.
			return convertView;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a cure submission still pending under TAG.
		mApplication.cancelAll(TAG);
	}
}
