/*
 * Hosts a navigation drawer for choosing a drug group and a container holding the drug list for
 * the current group. The starting group comes from the intent. Picking another group in the drawer
 * replaces the list fragment with a new one for that group. The list fragment asks this activity
 * to close the drawer through its callback interface.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

public class DrugListActivity extends BaseActivity implements
		DrugListFragment.NavigationDrawerCallbacks,GroupTypeFragment.GroupTypeCallbacks {

	private GroupTypeFragment drawerFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cure_drug_list);
		init();
	}

	@Override
	protected void init() {
		Intent intent =getIntent();
		String groupId= intent.getStringExtra("group_id");
		String groupName= intent.getStringExtra("group_mname");

		FragmentManager fm=getSupportFragmentManager();
		drawerFragment = (GroupTypeFragment) fm.findFragmentById(R.id.navigation_drawer);
		drawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout),groupName);

		DrugListFragment listFragment=new DrugListFragment();
		Bundle bundle=new Bundle();
		bundle.putString("group_id", groupId);
		bundle.putString("group_name", groupName);
		listFragment.setArguments(bundle);
		// Adding only when the container is empty keeps the fragment restored after recreation
		// instead of stacking a second one.
		if (fm.findFragmentById(R.id.container) == null) fm.beginTransaction().add(R.id.container, listFragment).commit();
	}

	@Override
	public void onGroupSelected(int position,String groupId,String groupName) {
		DrugListFragment fragment=new DrugListFragment();
		Bundle bundle=new Bundle();
		bundle.putString("group_id", groupId);
		bundle.putString("group_name", groupName);
		fragment.setArguments(bundle);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment)
				.commit();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer, and leaves the screen only when the drawer is already
		// closed.
		if (drawerFragment.isDrawerOpen()) {
			drawerFragment.toggleDrawer();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void closeDrawer() {
		drawerFragment.toggleDrawer();
	}
	
}
