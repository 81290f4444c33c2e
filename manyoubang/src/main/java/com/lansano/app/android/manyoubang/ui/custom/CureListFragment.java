/*
 * Shows one group's cures as a paged list and opens a cure's detail screen on tap. The group id
 * and name come from the fragment arguments in onAttach, which runs before onCreateView builds the
 * views and requests page 1. Refresh goes back to page 1, load-more requests the next page, and a
 * failed load-more steps the page counter back so the same page is asked for again. Every request
 * is tagged with logTag, and onDestroy uses that tag to cancel any request still pending.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;

import java.util.HashMap;
import java.util.Map;

public class CureListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private String groupId;
	private String groupName;
	/**
	 * One-based page index sent with each request; each request asks for 10 cures.
	 */
	private int pageNum = 1;

	CureListAdapter adapter;
	MYBApplication application;

	CureListCallbacks callback;

	/**
	 * Tags this fragment's network requests so they can be cancelled together, and names this page
	 * in analytics.
	 */
	private final String logTag = LogUtils.makeLogTag(CureListFragment.class);

	public interface CureListCallbacks {
		void onCallback();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		application = MYBApplication.getInstance();
		View view = inflater.inflate(R.layout.cure_drug_fragment_list, container, false);
		TextView tvtitle = (TextView) view.findViewById(R.id.drug_list_tv_title);
		tvtitle.setText(getString(R.string.ISTR74));
		TextView tvtype = (TextView) view.findViewById(R.id.drug_list_tv_type);
		tvtype.setText(groupName);
		tvtype.setOnClickListener(new TypeClickListener(this));
		View ivback = view.findViewById(R.id.cure_drug_list_iv_back);
		ivback.setOnClickListener(new BackClickListener(this));
		listView = (XListView) view.findViewById(R.id.cure_lv);
		initListView();
		listView.setOnItemClickListener(this);
		adapter = new CureListAdapter(getActivity(), logTag);
		listView.setAdapter(adapter);
		// Requests page 1 only after the list and its adapter are in place.
		loadCures();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callback = (CureListCallbacks) activity;
			// The arguments must carry "group_id" and "group_name". groupName is shown in the type
			// label, and groupId is sent with every page request and passed on to the detail
			// screen.
			Bundle bundle = getArguments();
			groupId = bundle.getString("group_id");
			groupName = bundle.getString("group_name");
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the parent's adapter rather than the adapter field, so position
		// is resolved against the adapter the list view actually holds.
		Cure cure = (Cure) parent.getAdapter().getItem(position);
		Intent intent = new Intent(getActivity(), CureDetailActivity.class);
		intent.putExtra("id", cure.id);
		intent.putExtra("group_id", groupId);
		intent.putExtra("cure_name", cure.curename);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 and re-enabling pull-to-load undoes any end-of-list state left by
		// earlier paging.
		pageNum = 1;
		firstLoad = true;
		listView.setPullLoadEnable(true);
		loadCures();
	}

	@Override
	public void onLoadMore() {
		pageNum++;
		loadCures();
	}

	private void loadCures() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), application.getAccessKey());
		params.put(getString(R.string.pp43), application.getUserId());
		params.put(getString(R.string.pp50), groupId);
		params.put(getString(R.string.pp52), Integer.toString(pageNum));
		params.put(getString(R.string.pp53), "10");
		params.put(getString(R.string.pp63), "");
		String url = ApiConfig.BASE_URL + this.getString(R.string.murl) + this.getString(R.string.ss72)
				+ this.getString(R.string.sevtag1) + this.getString(R.string.sevtag2);
		// On error the rollback lambda undoes a load-more increment. If page 3 fails, pageNum
		// drops back to 2 and the next onLoadMore asks for 3 again. Page 1 is never decremented.
		PostRequest request = new PostRequest(url, params, new ListSuccessListener(this), new ListErrorListener(this, () -> { if (pageNum > 1) pageNum--; }));
		application.addToRequestQueue(request, logTag);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending page request so no response arrives after the fragment is gone.
		application.cancelAll((Object) logTag);
	}

	@Override
	protected void onUserVisible() {
		// Reports page start and end to Umeng analytics, using logTag as the page name.
		com.umeng.analytics.MobclickAgent.onPageStart(logTag);
	}

	@Override
	protected void onUserInvisible() {
		com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
	}
}
