/*
 * Lists drugs and therapies page by page from the server and lets the user pick one to send. init
 * sets up the list and adapter and starts the first page load; pull-to-refresh resets to page 1
 * and load-more asks for the next page. Each request carries an optional search keyword and is
 * tagged with logTag. Tapping an item asks for confirmation before the chosen listener acts.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Drug;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;

/**
 * 
 *  
 * 功能： 选择发送的药物或疗法
 */
public class SelectCureDrugActivity extends XListViewActivity {
	private static final String logTag = LogUtils.makeLogTag(SelectCureDrugActivity.class);
	@Bind(R.id.common_search_edt)
	EditText edtKeyword;
	/**
	 * Included in requests only when non-empty; null or "" lists without a filter.
	 */
	String keyword;
	DrugAdapter drugAdapter;
	/**
	 * One-based page index shared by refresh and load-more.
	 */
	int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_select_cure_drug);
		ButterKnife.bind(this);
		init();
	}
	
	@Override
	protected void init() {
		// listView must be assigned before setupListView, which configures the inherited list.
		listView = (XListView) findViewById(R.id.msg_select_cure_drug_lv);
		setupListView();
		drugAdapter = new DrugAdapter(this);
		listView.setAdapter(drugAdapter);
		// The first page loads with no keyword.
		loadDrugs();
		edtKeyword.setHint("输入搜索关键词");
		edtKeyword.setOnEditorActionListener(new KeywordEditorActionListener(this));
	}

	private void loadDrugs() {
		String baseURL = ApiConfig.URL_PREFIX + getString(R.string.murl)
				+ getString(R.string.ss85) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), mApplication.getAccessKey());
		params.put(getString(R.string.pp43), mApplication.getUserId());
		params.put(getString(R.string.pp45), mApplication.getPassword());
		params.put(getString(R.string.pp52), Integer.toString(pageNo));
		// Fixed page size of 10 items.
		params.put(getString(R.string.pp53), "10");
		if (!TextUtils.isEmpty(keyword)) {
			params.put(getString(R.string.pp102), keyword);
		}
		PostRequest request = new PostRequest(baseURL, params, 
				new DrugSearchSuccessListener(this), 
				new DrugSearchErrorListener(this));
		mApplication.addToRequestQueue(request, logTag);
	}

	@Override
	public void onRefresh() {
		// Drops requests still in flight so that an old page cannot land after the reset.
		mApplication.cancelAll((Object) logTag);
		refreshing = true;
		pageNo = 1;
		// Re-enables load-more in case an earlier load turned it off.
		listView.setPullLoadEnable(true);
		loadDrugs();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so the second load-more asks for page 3.
		pageNo++;
		loadDrugs();
	}
	
	
	@OnItemClick(R.id.msg_select_cure_drug_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A typeid of "1" is shown as a drug; any other value, null included, is shown as a
		// therapy.
		final Drug drug = (Drug) parent.getAdapter().getItem(position);
		new AlertDialog.Builder(this).setTitle("提示")
		.setMessage("确定发送该" + (TextUtils.equals("1", drug.typeid) ? "药物" : "疗法") + "？")
		.setPositiveButton("确定", new SendDrugPositiveListener(this, drug))
		.setNegativeButton("取消", new SendDrugNegativeListener(this))
		.show();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mApplication.cancelAll((Object) logTag);
	}
}
