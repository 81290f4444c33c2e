/*
 * Loads disease types into a list, lets the user mark one row, and returns the chosen detail to
 * the caller. init attaches an adapter and starts a POST request whose success and error listeners
 * receive this activity. onItemClick stores the tapped position in the adapter, and
 * onCompleteClick reads it back. The result carries the detail id as "param_val" and its name as
 * "content" with result code 47, after which the activity finishes. Requests tagged with TAG are
 * cancelled in onDestroy.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.DiseaseType;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.find.DiseaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybListView;

import java.util.HashMap;
import java.util.Map;

public class DiseaseTypeActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(DiseaseActivity.class);

    @Bind(R.id.disease_type_tv)
    TextView tvType;
    @Bind(R.id.disease_type_lv)
    MybListView mListView;
    @Bind(R.id.disease_type_sv)
    ScrollView mScrollView;
    DiseaseTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_disease_type);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init(){
        // The adapter is set on the list before loading starts, because onItemClick and
        // onCompleteClick both read its selected position.
        adapter = new DiseaseTypeAdapter(this);
        mListView.setAdapter(adapter);
        loadDiseaseTypes();
    }

    private void loadDiseaseTypes(){
        // The progress dialog is shown here, and this method never dismisses it.
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss50) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), mApplication.getAccessKey());
        map.put(getString(R.string.pp43), mApplication.getUserId());
        map.put(getString(R.string.pp45), mApplication.getPassword());

        PostRequest request = new PostRequest(url, map, new DiseaseTypeSuccessListener(this), new DiseaseTypeErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    @OnItemClick(R.id.disease_type_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // Only records the position; nothing is returned until the complete view is clicked.
        adapter.setSelectedPosition(position);
    }

    @OnClick(R.id.disease_type_rtv_complete)
    public void onCompleteClick(View view){
        // -1 means no disease type has been selected yet
        if (adapter.getSelectedPosition() != -1) {
            // The stored position indexes the adapter directly. For example, tapping the third row
            // stores 2 and returns the adapter's item at index 2.
            DiseaseType.DiseaseDetail detail = adapter.getItem(adapter.getSelectedPosition());
            Intent data = new Intent();
            data.putExtra("param_val", detail.detail_id);
            data.putExtra("content", detail.disease_detail_name);

            // When no row is selected, no result is set and the activity stays open, so the
            // complete click does nothing.
            setResult(47, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.cancelAll((Object) TAG);
    }
}
