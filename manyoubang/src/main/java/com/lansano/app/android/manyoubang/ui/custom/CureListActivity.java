/*
 * Shows the cures of one group in a CureListFragment placed in the container, with a
 * GroupTypeFragment drawer for switching group. The group id and name come from the intent, the
 * name under "group_mname"; picking a group in the drawer replaces the content with a new fragment
 * for that group. Back closes an open drawer before leaving, and the list fragment's callback
 * toggles the drawer.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * 疗法列表，抽屉中可切换分组
 * 
 */
public class CureListActivity extends BaseActivity implements CureListFragment.CureListCallbacks,
		GroupTypeFragment.GroupTypeCallbacks {

	private GroupTypeFragment drawerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cure_drug_list);
		init();
	}

	@Override
	protected void init() {
		// get params from intent
		Intent intent = getIntent();
		String groupId = intent.getStringExtra("group_id");
		String groupName = intent.getStringExtra("group_mname");
		intent.getStringExtra("keyword");
		
		FragmentManager fm = getSupportFragmentManager();
		// set up drawer fragment
		drawerFragment = (GroupTypeFragment) fm.findFragmentById(R.id.navigation_drawer);
		drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), groupName);

		// put cure list fragment as content view
		CureListFragment contentFragment = new CureListFragment();
		Bundle args = new Bundle();
		args.putString("group_id", groupId);
		args.putString("group_name", groupName);
		contentFragment.setArguments(args);
		// After recreation the fragment manager already holds the restored fragment in the
		// container, so a new one is added only when the container is empty.
		if (fm.findFragmentById(R.id.container) == null) {
			fm.beginTransaction().add(R.id.container, contentFragment).commit();
		}
	}
	
	/**
	 * call from type select fragment
	 */
	@Override
	public void onGroupSelected(int position, String groupId, String name) {
		CureListFragment fragment = new CureListFragment();
		Bundle args = new Bundle();
		args.putString("group_id", groupId);
		args.putString("group_name", name);
		fragment.setArguments(args);
		// replace drops the current list fragment, so each selection starts a fresh list, and
		// nothing is put on the back stack.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
	
	@Override
	public void onBackPressed() {
		if (drawerFragment.isDrawerOpen()) {
			drawerFragment.toggleDrawer();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * call from cure list fragment
	 */
	@Override
	public void onCallback() {
		drawerFragment.toggleDrawer();
	}
}
