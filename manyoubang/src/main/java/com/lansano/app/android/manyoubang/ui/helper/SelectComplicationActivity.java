/*
 * Lets the user pick several complications from a server-loaded symptom list and returns them to
 * the caller. On creation it binds views and posts a symptom request tagged with TAG, showing a
 * progress dialog first. Each list tap toggles that symptom in the adapter. Either completion
 * button joins the selected ids and names into the result extras and closes the screen. Both click
 * handlers read the adapter field, so it must be set before the user interacts, and onDestroy
 * cancels every request still queued under TAG.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Symptom;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.my.SymptomStore;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybListView;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

/**
 * Description: 选择并发症界面
 */
public class SelectComplicationActivity extends GestureActivity{

    /**
     * Every request this screen queues carries this tag, which lets onDestroy cancel them as a
     * group.
     */
    private static final String TAG = LogUtils.makeLogTag(SelectComplicationActivity.class);
    @Bind(R.id.helper_select_complication_lv) MybListView mListView;
    @Bind(R.id.helper_select_complication_sv) ScrollView mScrollView;
    SymptomStore adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_select_complication);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        loadSymptoms();
    }

    private void loadSymptoms(){
        showProgressDialog();
        // The endpoint is put together entirely from the base URL and string resources.
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss67)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // A fixed value of "3" is always sent for this parameter.
        params.put(getString(R.string.pp81), "3");
        PostRequest req = new PostRequest(url, params,
                new SymptomsResponseListener(this),
                new SymptomsErrorListener(this));
        mApplication.addToRequestQueue(req, TAG);
    }

    @OnItemClick(R.id.helper_select_complication_lv) public void onItemClick(
            AdapterView<?> parent, View view, int position, long id){
        // The item is read from the parent's adapter at the tapped position and cast to
        // SymptomData, then toggleItem updates its selection in adapter.
        Symptom.SymptomData symptom = (Symptom.SymptomData) parent.getAdapter().getItem(position);
        adapter.toggleItem(symptom);
    }

    @OnClick({R.id.helper_select_complication_rtv_complete, R.id.helper_select_complication_tv_ok})
    public void onCompleteClick(View v){
        // With an empty selection nothing happens, so the screen stays open and no result is set.
        if(adapter.getSelectedData().size() > 0){
            StringBuilder complications = new StringBuilder();
            StringBuilder nums = new StringBuilder();
            // The hasNext check puts separators only between items, so ids 4 and 9 named A and B
            // give "4,9" and "A、B" with no trailing separator.
            for(ListIterator<Symptom.SymptomData> it = adapter.getSelectedData().listIterator(); it.hasNext();){
                Symptom.SymptomData data = it.next();
                complications.append(data.sympid);
                nums.append(data.sympname);
                if(it.hasNext()){
                    complications.append(",");
                    nums.append("、");
                }
            }
            Intent data = new Intent();
            data.putExtra("param_val", complications.toString());
            data.putExtra("content", nums.toString());
            // The caller tells this screen's result apart by result code 62 and reads the
            // param_val and content extras.
            setResult(62, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels pending requests under TAG so their responses are not delivered after the
        // activity is gone.
        mApplication.cancelAll((Object) TAG);
    }

}
