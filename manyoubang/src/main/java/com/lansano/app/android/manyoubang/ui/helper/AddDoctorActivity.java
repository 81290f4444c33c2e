/*
 * Collects a doctor's name and an optional department for a given hospital, then submits them.
 * start passes the hospital id and name and an optional expert name, and opens the screen for a
 * result. init shows the hospital name, keeps the id and prefills the name. onAddClick needs a
 * non-blank name. submitDoctor posts the credentials, name and hospital id, adding the department
 * only when one was entered. The request is queued under TAG for onDestroy to cancel, and the
 * reply goes to DoctorSuccessListener or DoctorErrorListener.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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

public class AddDoctorActivity extends GestureActivity {
	private static final String TAG = LogUtils.makeLogTag(AddDoctorActivity.class);
	/**
	 * Read from the intent in init and sent with every submission.
	 */
	private String hospId;
	
	@Bind(R.id.add_doctor_tv_hosp) TextView tvHosp;
	@Bind(R.id.add_doctor_edt_department) EditText edtDepartment;
	@Bind(R.id.add_doctor_edt_name) EditText edtName;
	
	/**
	 * context must be an Activity for the cast to succeed. The caller gets the result under
	 * request code 73.
	 */
	public static void start(Context context, String hospId, String hospName, String expertName){
		Intent intent = new Intent(context, AddDoctorActivity.class);
		intent.putExtra("hosp_id", hospId);
		intent.putExtra("hosp_name", hospName);
		intent.putExtra("expert_name", expertName);
		((Activity) context).startActivityForResult(intent, 73);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helper_add_doctor);
		ButterKnife.bind(this);
		
		init();
	}
	

	@Override
	protected void init() {
		hospId = getIntent().getStringExtra("hosp_id");
		tvHosp.setText(getIntent().getStringExtra("hosp_name"));
		
		String expertName = getIntent().getStringExtra("expert_name");
		// A given expert name is prefilled with the cursor at its end.
		if(!TextUtils.isEmpty(expertName)){
			edtName.setText(expertName);
			edtName.setSelection(expertName.length());
		}
	}

	
	@OnClick(R.id.add_doctor_tv_add)
	public void onAddClick(){
		String doctorName = edtName.getText().toString().trim();
		String doctorDepartment = edtDepartment.getText().toString().trim();
		// Only the name is required. An empty department still lets the submission go ahead.
		if(!TextUtils.isEmpty(doctorName)){
			//隐藏键盘
			InputMethodManager imm = (InputMethodManager) edtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			submitDoctor(doctorName, doctorDepartment);
		}
	}
	
	//上传医生
	private void submitDoctor(String doctorName, String department) {
		// The progress dialog is shown before the request is queued.
		showProgressDialog();
		String apiUrl = ApiConfig.ApiConfig + getString(R.string.murl)
				+ getString(R.string.ss92) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put(getString(R.string.ak), mApplication.getAccessKey());
		paramsMap.put(getString(R.string.pp43), mApplication.getUserId());
		paramsMap.put(getString(R.string.pp45), mApplication.getPassword());
		paramsMap.put(getString(R.string.pp84), doctorName);
		paramsMap.put(getString(R.string.pp68), hospId);
		// With no department, the key is left out rather than sent as an empty value.
		if(!TextUtils.isEmpty(department)){
			paramsMap.put(getString(R.string.pp90), department);
		}
		
		PostRequest request = new PostRequest(apiUrl, paramsMap, new DoctorSuccessListener(this), new DoctorErrorListener(this));
		mApplication.addToRequestQueue(request, TAG);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a doctor submission still pending under TAG.
		mApplication.cancelAll(TAG);
	}
}
