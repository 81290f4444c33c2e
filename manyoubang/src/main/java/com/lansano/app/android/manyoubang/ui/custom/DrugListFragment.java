/*
 * Shows a paged list of drugs for one group and opens the detail screen for a tapped item. The
 * group id and name arrive as fragment arguments and are read in onAttach, before onCreateView
 * builds the views and requests the first page. Refresh and load-more adjust pageIndex and repeat
 * the same request. The hosting activity must implement NavigationDrawerCallbacks, and all
 * requests are queued under TAG so onDestroy can cancel them.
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
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.BaseFragment;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class DrugListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private static final String TAG= LogUtils.makeLogTag(DrugListFragment.class);
	
    /**
     * Holds the hosting activity as its callback and is cleared in onDetach.
     */
    NavigationDrawerCallbacks callbacks;
    private String groupId;
    private String groupName;
    
    DrugListAdapter adapter;
    /**
     * Page number starting at 1, with 10 items per request. Refresh resets it to 1 and load-more
     * increments it.
     */
    int pageIndex=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	View rootView=inflater.inflate(R.layout.cure_drug_fragment_list, container, false);
    	
    	((TextView)rootView.findViewById(R.id.drug_list_tv_title)).setText(getString(R.string.ISTR75));
		TextView drugType = (TextView) rootView.findViewById(R.id.drug_list_tv_type);
		drugType.setText(groupName);
		// The type label shows the group name, and its click listener receives this fragment.
		drugType.setOnClickListener(new DrugTypeClickListener(this));

        rootView.findViewById(R.id.cure_drug_list_iv_back).setOnClickListener(new BackClickListener(this));
		
		listView= (XListView) rootView.findViewById(R.id.cure_lv);
		initListView();
		listView.setOnItemClickListener(this);
		adapter = new DrugListAdapter(getActivity(),TAG);
		listView.setAdapter(adapter);
		
    	loadDrugs();
        return rootView;
    }
    

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        try {
            // The cast sits inside the try so that a host of the wrong type fails with a clearer
            // message.
            callbacks = (NavigationDrawerCallbacks) activity;
            Bundle bundle=getArguments();
            // Reading the arguments here means groupId and groupName are set before onCreateView
            // uses them.
            groupId=bundle.getString("group_id");
            groupName=bundle.getString("group_name");
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    
    @Override
	public void onDetach() {
		super.onDetach();
		callbacks=null;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,long l) {
        // Items come from the list's own adapter, so position is resolved against any
        // header-wrapping adapter the list reports rather than the raw DrugListAdapter.
        Cure drug= (Cure) adapterView.getAdapter().getItem(position);
		Intent intent=new Intent(getActivity(), DrugDetailActivity.class);
		// These extra keys match the ones DrugDetailActivity.init reads.
		intent.putExtra("id", drug.id);
		intent.putExtra("group_id", drug.groupid);
		intent.putExtra("cure_name", drug.curename);
		startActivity(intent);
    }
    
    
    @Override
	public void onRefresh() {
		pageIndex=1;
		// Sets the inherited firstLoad flag and re-enables load-more, so a list that reached its
		// end can page again.
		firstLoad=true;
		listView.setPullLoadEnable(true);
		loadDrugs();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		loadDrugs();
	}

	private void loadDrugs() {
		Map<String, String> params=new HashMap<>();
		params.put(getString(R.string.ak), application.getAccessKey());
		params.put(getString(R.string.pp43), application.getUserId());
		params.put(getString(R.string.pp50), groupId);
		params.put(getString(R.string.pp52), Integer.toString(pageIndex)); 
		params.put(getString(R.string.pp53), "10");
		params.put(getString(R.string.pp63), "");
		
		String url = ApiConfig.BASE_URL + getString(R.string.murl) 
				+ getString(R.string.ss68)+ getString(R.string.sevtag1)+ getString(R.string.sevtag2);
		PostRequest request=new PostRequest(url, params, new DrugsSuccessListener(this), new DrugsErrorListener(this));
		application.addToRequestQueue(request, TAG);
	}

    @Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending drug requests queued under TAG.
		application.cancelAll((Object) TAG);
	}

    @Override
	protected void onUserVisible() {
		// Page analytics start and end are paired under the same TAG.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onUserInvisible() {
		MobclickAgent.onPageEnd(TAG);
	}

	
	
	/**
	 * Implemented by the hosting activity; onAttach enforces this with a cast.
	 */
	public interface NavigationDrawerCallbacks {
		void closeDrawer();
    }

}
