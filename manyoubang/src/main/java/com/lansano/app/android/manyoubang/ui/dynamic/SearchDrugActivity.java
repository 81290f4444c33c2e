/*
 * Shows paged drug search results for a keyword passed in the starting intent and opens a drug
 * detail screen when one is tapped. init reads the keyword, wires the list and adapter, and calls
 * requestDrugs, which posts the user id, a fixed type value, the page and the keyword and hands a
 * successful result to onDataLoaded or otherwise calls stopLoading. onRefresh resets page to 1 and
 * marks refreshing; onLoadMore increments page, and a failed request steps page back. Results are
 * parsed into Cure objects, and all requests carry logTag so onDestroy can cancel them together.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.XListViewActivity;
import com.lansano.app.android.manyoubang.ui.custom.DrugDetailActivity;
import com.lansano.app.android.manyoubang.ui.custom.DrugListAdapter;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结果搜索 - 药品搜索结果
 * 
 */
public class SearchDrugActivity extends XListViewActivity implements AdapterView.OnItemClickListener {
	/**
	 * Used as the Volley tag and passed to the adapter, tying queued requests to this activity for
	 * cancellation.
	 */
	private static final String logTag = LogUtils.makeLogTag(SearchDrugActivity.class);

	/** 分页数据 */
	private int page = 1;
	DrugListAdapter adapter;
	/** 搜索关键字 */
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_search_drug);

		// Called after setContentView because init looks up the list view in the inflated layout.
		init();
	}

	@Override
	protected void init() {
		// The keyword comes only from the starting intent and stays fixed for the activity's life;
		// a missing extra leaves it null.
		keyword = getIntent().getStringExtra("keyword");

		// 初始化条目列表
		listView = (XListView) findViewById(R.id.search_drug_lv);
		listView.setOnItemClickListener(this);
		setupListView();

		adapter = new DrugListAdapter(this, logTag);
		listView.setAdapter(adapter);
		// 加载数据
		requestDrugs();
	}

	/**
	 * 请求药品数据
	 */
	private void requestDrugs() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.pp43), mApplication.getUserId());
		// This fixed value is the only request parameter that differs from the treatment search,
		// which sends "5".
		params.put(getString(R.string.pp32), "4");
		params.put(getString(R.string.pp52), String.valueOf(page));
		params.put(getString(R.string.pp102), keyword);

		String url = ApiConfig.URL_PREFIX + getString(R.string.murl)
				+ getString(R.string.ss112) + getString(R.string.sevtag1)
				+ getString(R.string.sevtag2);

		PostRequest jsonReq = new PostRequest(url, params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						// Only a response with both keys and a code of 1 reaches populateList.
						// Anything else leaves the list unchanged and stops the loading indicators.
						if (json != null
								&& json.containsKey(getString(R.string.sdata1))
								&& json.containsKey(getString(R.string.spc0))) {
							// The value under the first key is itself a JSON string, parsed again
							// to read the code and the item array.
							JSONObject flag = JSON.parseObject(json
									.getString(getString(R.string.sdata1)));
							int code = flag.getIntValue(getString(R.string.smsg0));
							if (code == 1) {
								String dataStr = flag
										.getString(getString(R.string.smsg1));
								// Drug results are parsed into the same Cure entity as treatment
								// results.
								List<Cure> dataList = JSON.parseArray(dataStr,
										Cure.class);
								if (dataList != null && adapter != null) {
									onDataLoaded(adapter, dataList);
									return;
								}
							}
						}
						stopLoading();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed load-more steps back, so the next one asks for the same page.
						if (page > 1) {
							// Undoes onLoadMore's increment so the next attempt requests the same
							// page, e.g. failing on page 2 returns page to 1.
							page--;
						}
						stopLoading();
					}
				});
		mApplication.addToRequestQueue(jsonReq, logTag);
	}

	// 按钮点击事件
	public void onBackClick(View v) {
		finish();
	}

	// 刷新
	@Override
	public void onRefresh() {
		// Page 1 together with refreshing tells the shared list handling to replace the current
		// items with the new result.
		page = 1;
		refreshing = true;
		listView.setPullLoadEnable(true);// 刷新时加载可用
		requestDrugs();
	}

	// 加载
	@Override
	public void onLoadMore() {
		// Requests the next page; a failure is rolled back in onErrorResponse.
		page++;
		requestDrugs();
	}

	/** 匹配条目点击监听器 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through parent.getAdapter(), so position applies directly even when the
		// list adds header or footer rows.
		Cure drug = (Cure) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this, DrugDetailActivity.class);
		// Unlike the treatment search, the id passed on is the entity's id field rather than
		// cureid.
		intent.putExtra("id", drug.id);
		intent.putExtra("group_id", drug.groupid);
		intent.putExtra("cure_name", drug.curename);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request tagged logTag so no response is handled after the activity is
		// destroyed.
		mApplication.cancelAll((Object) logTag);
	}
}
