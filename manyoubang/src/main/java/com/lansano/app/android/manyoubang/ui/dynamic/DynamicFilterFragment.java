/*
 * Runs a drawer panel that filters by labels: a grid of label types and a list of the chosen
 * type's labels, with the selection confirmed to a FilterConfirmListener. requestFilterData asks
 * for the label types and requestLabels for one type's labels, and their success listeners receive
 * this fragment. selectedTypeIndex and selectedTypeId track the type on screen, selectedTags holds
 * its chosen label ids, and selectedTagsByType keeps comma-joined ids for types the user has left.
 * The host must call setDrawer before cancel, confirm or toggle, which all use drawerLayout.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.umeng.analytics.MobclickAgent;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.ui.HomeActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DynamicFilterFragment extends Fragment implements HomeActivity.FilterHost {
	private static final String TAG = LogUtils.makeLogTag(DynamicFilterFragment.class);
	protected MYBApplication app;
	/**
	 * Label ids chosen under the current type; cleared whenever another type is opened.
	 */
	Set<String> selectedTags;
	/**
	 * Maps a type id to its comma-joined label ids, saved when the user leaves a type that had
	 * labels, for example "3" to "a,b".
	 */
	HashMap<String, String> selectedTagsByType;
	String selectedTypeId;
	LabelTypeAdapter labelTypeAdapter;
	TagSelection tagSelection;
	
	/**
	 * Position in labelTypeAdapter of the type whose labels are shown; starts at 0.
	 */
	private int selectedTypeIndex;

	@Bind(R.id.dynamic_filter_gv) GridView mGridView;
	@Bind(R.id.dynamic_filter_lv) ListView mListView;
	@Bind(R.id.dynamic_filter_ll) LinearLayout llContent;
	@Bind(R.id.dynamic_filter_pb) ContentLoadingProgressBar pbContent;
	DrawerLayout drawerLayout;
	private FilterConfirmListener filterListener;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.dynamic_filter, container, false);
		ButterKnife.bind(this, root);
		// app is only set here, so the request methods depend on the view having been created
		// first.
		app = MYBApplication.getInstance();
		return root;
	}
	
	final void requestFilterData(){
		String url = ApiConfig.API_HOST+ getString(R.string.murl) + getString(R.string.ss8) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.pp43), app.getUserId());
		params.put(getString(R.string.pp125), "1");
		PostRequest tagTypeReq = new PostRequest(url, params, new LabelTypesSuccessListener(this), new LabelTypesErrorListener(this));
		app.addToRequestQueue(tagTypeReq, TAG);
	}
	private void requestLabels(String typeId){
		String url = ApiConfig.API_HOST+ getString(R.string.murl) + getString(R.string.ss9) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
		Map<String, String> params = new HashMap<String, String>();
		params.put(getString(R.string.ak), app.getAccessKey());
		params.put(getString(R.string.pp43), app.getUserId());
		params.put(getString(R.string.pp16), typeId);
		params.put(getString(R.string.pp125), "1");
		PostRequest labelsReq = new PostRequest(url, params, new LabelsSuccessListener(this, typeId), new LabelsErrorListener(this));
		app.addToRequestQueue(labelsReq, TAG);
	}
	@OnClick(R.id.dynamic_filter_tv_clear)
	public void onClearClick(View v){
		clearSelection();
	}
	
	@Override
	public void resetFilter() {
		// Does nothing until labelTypeAdapter exists. After that it clears the selection,
		// reselects the first type and requests its labels.
		if(labelTypeAdapter!=null){
			clearSelection();
			selectedTypeIndex = 0;
			selectedTypeId = ((LabelType) labelTypeAdapter.getItem(selectedTypeIndex)).typeid;
			requestLabels(selectedTypeId);
			if(!labelTypeAdapter.isChecked(selectedTypeId)){
				labelTypeAdapter.check(selectedTypeId);
			}
		}
		
	}
	final void clearSelection(){
		// Clears only when at least one type is checked; with none checked, the sets and the map
		// are left as they are. Expects the adapters, sets and map to exist already.
		if(labelTypeAdapter.getCheckedCount()>0){
			selectedTagsByType.clear();
			selectedTags.clear();
			labelTypeAdapter.clearChecked();
			tagSelection.clearChecked();
		}
	}
	@OnItemClick({R.id.dynamic_filter_lv, R.id.dynamic_filter_gv})
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Identity against the bound fields decides which view was tapped.
		if(parent==mListView){
			String tagId = ((Label) parent.getAdapter().getItem(position)).tagid;
			// Toggles the tapped label in both selectedTags and tagSelection, keeping the two in
			// step.
			if(tagSelection.isChecked(tagId)){
				selectedTags.remove(tagId);
				tagSelection.uncheck(tagId);
			}else{
				selectedTags.add(tagId);
				tagSelection.check(tagId);
			}
			String typeId = ((LabelType) labelTypeAdapter.getItem(selectedTypeIndex)).typeid;
			// The current type is checked exactly when it has at least one chosen label;
			// unchecking its last label unchecks the type.
			if(selectedTags.size()>0){
				if(!labelTypeAdapter.isChecked(typeId)){
					labelTypeAdapter.check(typeId);
				}
			}else{
				if(labelTypeAdapter.isChecked(typeId)){
					labelTypeAdapter.uncheck(typeId);
				}
			}
		}else if(parent==mGridView){
			// Switching type: save or drop the old type's choice, then check the new type and load
			// its labels.
			if(selectedTypeIndex!=position){
				if(selectedTags.size()>0){
					// Joins the ids with commas and no trailing comma, so a, b, c gives "a,b,c".
					StringBuilder sb = new StringBuilder();
					Iterator<String> it = selectedTags.iterator();
					while(it.hasNext()){
						sb.append(it.next());
						if(it.hasNext()){
							sb.append(",");
						}
					}
					selectedTagsByType.put(selectedTypeId, sb.toString());
				}else{
					// An old type with no chosen labels loses its check mark.
					labelTypeAdapter.uncheck(selectedTypeId);
				}
				selectedTypeIndex = position;
				selectedTypeId = ((LabelType) parent.getAdapter().getItem(selectedTypeIndex)).typeid;
				if(!labelTypeAdapter.isChecked(selectedTypeId)){
					labelTypeAdapter.check(selectedTypeId);
				}
				// The new type starts with no chosen labels; progress is shown and its labels are
				// requested.
				selectedTags.clear();
				showProgress();
				requestLabels(selectedTypeId);
			}else{
				// Tapping the current type again only ensures it is checked.
				if(!labelTypeAdapter.isChecked(selectedTypeId)){
					labelTypeAdapter.check(selectedTypeId);
				}
			}
		}
	}
	@OnClick(R.id.dynamic_filter_tv_cancel)
	public void onCancelClick(View v){
		drawerLayout.closeDrawers();
	}
	@OnClick(R.id.dynamic_filter_tv_confirm)
	public void onConFirmClick(View v){
		// The tag string is joined from tagSelection's checked ids and is empty when none are
		// checked.
		StringBuilder tagsBuilder = new StringBuilder();
		String groupId = null;
		if(tagSelection.getCheckedIds().size()>0){
			Iterator<String> it = tagSelection.getCheckedIds().iterator();
			while(it.hasNext()){
				tagsBuilder.append(it.next());
				if(it.hasNext()){
					tagsBuilder.append(",");
				}
			}
		}
		// A group id is sent only when the current type has no chosen labels but some type is
		// checked. It is the groupid of the type at selectedTypeIndex; otherwise it stays null.
		if(selectedTags.size()==0 && labelTypeAdapter.getCheckedCount()>0){
			groupId = ((LabelType) labelTypeAdapter.getItem(selectedTypeIndex)).groupid;
		}
		// With no listener set, confirming only closes the drawer.
		if(filterListener!=null){
			filterListener.onFilterConfirm(tagsBuilder.toString(), groupId);
		}
		drawerLayout.closeDrawers();
	}
	public void setFilterListener(FilterConfirmListener l){
		filterListener = l;
	}
	
	private void showProgress() {
		// Only a GONE bar is made visible; an INVISIBLE one stays hidden.
		if(pbContent.getVisibility()==View.GONE){
			pbContent.setVisibility(View.VISIBLE);
		}
	}
	
	public interface FilterConfirmListener{
		public void onFilterConfirm(String tagIds, String groupId);
	}
	public void toggleDrawer() {
		if(drawerLayout.isDrawerOpen(GravityCompat.START)){
			drawerLayout.closeDrawers();
		}else{
			drawerLayout.openDrawer(GravityCompat.START);
		}
		
	}
	public void setDrawer(int drawerType, DrawerLayout drawerLayout) {
		// Stores the drawer used by toggle, cancel and confirm, then sets its start-edge shadow
		// and a listener that holds this fragment.
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		this.drawerLayout.setDrawerListener(new FilterDrawerListener(this));
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registers with HomeActivity on attach. Any other host makes the cast fail, and the
		// exception is caught and printed so the fragment still attaches.
		try {
			((HomeActivity)activity).setFilterHost(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here and page end in onPause are reported in pairs under TAG for analytics.
		MobclickAgent.onPageStart(TAG);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// app is null if onCreateView never ran; otherwise requests queued under TAG are
		// cancelled.
		if (app!=null)
			app.cancelAll(TAG);
	}
	
	
}
