/*
 * Shows the user's disease groups in a grid and saves the one the user taps. init posts a
 * "getsmallgroup" request, and its response listener gets the activity and the "disease" extra. A
 * tap records the item's disease id in diseaseSelector and posts a "savegroup" request with that
 * id. Both requests go to the same endpoint with the same credential parameters and differ only in
 * the action value and the extra id. Both are queued under requestTag so that onDestroy can cancel
 * whatever is still pending.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybGridView;

import java.util.HashMap;
import java.util.Map;

public class MySelectDiseaseActivity extends BaseActivity {

    /**
     * One tag per class, used both to queue and to cancel this screen's requests.
     */
    private static final String requestTag = LogUtils.makeLogTag(MySelectDiseaseActivity.class);

    @Bind(R.id.my_select_disease_gv)
    MybGridView gvDisease;
    /**
     * It is not assigned in this class, but onItemClick calls setSelectedId on it, so it has to be
     * set before the first tap.
     */
    DiseaseSelectionStore diseaseSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the grid up in it.
        setContentView(R.layout.my_select_disease);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // The dialog is shown before the request is queued, and nothing in this class hides it.
        showProgressDialog();
        // Handed to the response listener unchanged; getStringExtra yields null when the caller
        // set no such extra.
        final String diseaseTag = getIntent().getStringExtra("disease");

        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "getsmallgroup");

        PostRequest request = new PostRequest(url, params,
                new DiseaseGroupsResponseListener(this,diseaseTag), new DiseaseGroupsErrorListener(this));
        mApplication.addToRequestQueue(request, requestTag);
    }

    @OnItemClick(R.id.my_select_disease_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item comes from whatever adapter the grid holds at click time, so position indexes
        // that adapter's data directly.
        Disease d = (Disease) (parent.getAdapter()).getItem(position);
        // The selection is recorded before the save request is even built, so here it does not
        // depend on the save's outcome.
        diseaseSelector.setSelectedId(d.diseaseid);

        saveDisease(d.diseasename, d.diseaseid);

    }

    /**
     * aTag, the disease name, only goes to the response listener, and only the id is sent in the
     * request.
     */
    private void saveDisease(final String aTag, String diseaseid) {
        showProgressDialog();

        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "savegroup");
        params.put(getString(R.string.pp6), diseaseid);

        PostRequest request = new PostRequest(url, params,
                new SaveDiseaseResponseListener(this, aTag), new SaveDiseaseErrorListener(this));

        mApplication.addToRequestQueue(request, requestTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued under requestTag when the activity is destroyed, since their
        // listeners hold a reference to it.
        mApplication.cancelAll((Object) requestTag);
    }
}
