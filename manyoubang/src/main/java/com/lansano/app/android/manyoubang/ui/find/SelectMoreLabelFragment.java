/*
 * Shows a list of room labels in a drawer, with a side letter bar that scrolls the list to the
 * first label whose pinyin starts with the touched letter. The host activity must implement
 * LabelSelectListener. onAttach casts it and onDetach clears it, so a tapped label reaches the
 * host only while the fragment is attached. setUp supplies the drawer that selections close.
 * setLabels fills the list once, after onCreateView has built the adapter.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.SideBar;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class SelectMoreLabelFragment extends Fragment implements SideBar.OnTouchingLetterChangedListener {
	private static final String TAG = LogUtils.makeLogTag(SelectMoreLabelFragment.class);
	
	/**
	 * Host activity, cast in onAttach and set back to null in onDetach. selectLabel therefore
	 * checks it before calling.
	 */
	private LabelSelectListener callbacks;
	 /**
	  * Set only by setUp. While it is null, isDrawerOpen returns false and selectItem skips
	  * closing the drawer.
	  */
	 DrawerLayout drawerLayout;
	 View drawerView;

	private ListView listView;
	LabelAdapter adapter;
	/**
	 * Row to show as checked. It is kept here so onCreateView can check it on a list that did not
	 * yet exist when it was chosen.
	 */
	private int mCurrentSelectedPosition = 0;
	
	protected MYBApplication app;

	public SelectMoreLabelFragment() {
	}

	// Lets the item click listener report a selection to the fragment.
	static void dispatchLabelSelected(SelectMoreLabelFragment fragment, int position, RoomLabel label) {
		fragment.selectLabel(position, label);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so listView is still null here and only the stored position
		// changes.
		selectItem(mCurrentSelectedPosition);
		// Must be set before onCreateView passes it to the adapter and before onDestroy cancels
		// requests through it.
		app = MYBApplication.getInstance();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.find_select_more_label, container, false);
		listView = (ListView) view.findViewById(R.id.find_select_more_label_lv);
		
		SideBar sideBarLabel = (SideBar) view.findViewById(R.id.find_select_more_label_side_bar);
		sideBarLabel.setOnTouchingLetterChangedListener(this);
		
		view.findViewById(R.id.find_select_more_label_tv_cancel).setOnClickListener(new CancelClickListener(this));
		listView.setOnItemClickListener(new LabelItemClickListener(this));
		
		// A new, empty adapter is built each time the view is created, so labels must be supplied
		// again through setLabels after that.
		adapter = new LabelAdapter(app);
		listView.setAdapter(adapter);
		// Re-applies the stored check mark to the freshly created list.
		listView.setItemChecked(mCurrentSelectedPosition, true);
		return view;
	}
	
	public void setLabels(ArrayList<RoomLabel> labels) {
		// Must follow onCreateView because it reads the adapter. Labels are added only while the
		// adapter is empty, so any later call is ignored.
		if(adapter.getItems().size()==0){
			adapter.addItems(labels);
		}
	}

	public boolean isDrawerOpen() {
		// Returns false until setUp has supplied a drawer.
		return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
	}

	public void toggleDrawer() {
		// Needs setUp to have run first, because drawerLayout is used here without a null check.
		if (isDrawerOpen()) {
			drawerLayout.closeDrawer(drawerView);
		} else {
			drawerLayout.openDrawer(drawerView);
		}
	}

	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// The id is looked up in the activity's layout, so that view must already be inflated.
		drawerView = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;

		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
	}

	private void selectItem(int position) {
		mCurrentSelectedPosition = position;
		if (listView != null) {
			listView.setItemChecked(position, true);
		}
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerView);
		}
	}

	private void selectLabel(int position, RoomLabel label) {
		// The check mark and drawer close are updated before the host is told about the label.
		selectItem(position);
		if (callbacks != null) {
			callbacks.onLabelSelected(position, label);
		}
	}

	public interface LabelSelectListener {
		public void onLabelSelected(int position, RoomLabel label);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callbacks = (LabelSelectListener) activity;
		} catch (ClassCastException e) {
			// A host that does not implement the interface fails at attach time rather than on the
			// first selection.
			throw new ClassCastException("Activity must implement SelectLabelMoreCallbacks.");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page timing is paired with onPause, using TAG as the page name.
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any requests queued under this fragment's TAG.
		app.cancelAll(TAG);
	}
	
	
	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = positionForLetter(s);
		// -1 means no label matched, and the list stays where it was.
		if (position >= 0) {
			listView.setSelection(position);
		}
	}
	
	/**
	 * 根据拼音获取sectionPosition
	 */
	public int positionForLetter(String letter) {
		// Scans from the top and returns the first index whose pinyin, uppercased in the default
		// locale, starts with letter. A null or empty pinyin becomes "". For "B" over pinyin "an",
		// "bei", "bo" the result is 1. The match is case-sensitive, so a lowercase letter finds
		// nothing.
		int count = adapter.getItems().size();
		for (int i = 0; i < count; i++) {
			RoomLabel giftItem = (RoomLabel) listView.getAdapter().getItem(i);
			String pinyin = giftItem.pinyin;
			if(TextUtils.isEmpty(pinyin)){
				pinyin ="";
			}
			String labelSex = pinyin.toUpperCase(Locale.getDefault());
			if (labelSex.startsWith(letter)) {
				return i;
			}
		}

		return -1;
	}

}
