/*
 * Lets the user pick a disease group during sign-up. init asks the server for the list with action
 * "getsmallgroup". Tapping a grid item whose id differs from the stored "disease_id" marks it in
 * adapter and saves it with "savegroup"; tapping the item whose id matches the stored one opens
 * SignUpSetNameActivity with that id. The other-disease link opens
 * SignUpSelectOtherDiseaseActivity for a result, and result code 66 clears any earlier grid choice
 * before moving on with the returned id.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.lansano.app.android.manyoubang.view.MybGridView;

import java.util.HashMap;
import java.util.Map;

public class SignUpSelectDiseaseActivity extends GestureActivity {

    private final static String tag = LogUtils.makeLogTag(SignUpSelectDiseaseActivity.class);

    @Bind(R.id.my_sign_up_select_disease_gv)
    MybGridView gvDisease;
    @Bind(R.id.my_sign_up_select_disease_tv_other)
    TextView tvOther;
    DiseaseSelectionStore adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_up_select_disease);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // The list reply is handled by the load listener pair, not by this method.
        params.put(getString(R.string.pp4), "getsmallgroup");

        PostRequest request = new PostRequest(url, params, new SignUpSelectDiseaseLoadListener(this),
                new SignUpSelectDiseaseLoadErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    @OnItemClick(R.id.my_sign_up_select_disease_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's own adapter via parent, not from the adapter field.
        Disease disease = (Disease) parent.getAdapter().getItem(position);
        String diseaseId = (String) PrefsUtils.get(mApplication, "disease_id", "");
        // Only a tap on the item already stored as "disease_id" counts as confirmation; any other
        // tap selects and saves instead of moving on.
        if (TextUtils.equals(diseaseId, disease.diseaseid)) {
            Intent intent = new Intent(this, SignUpSetNameActivity.class);
            intent.putExtra("disease_id", diseaseId);
            startActivity(intent);
        } else {
            // The highlight changes before the server answers; the save listener is built with the
            // same id.
            adapter.setSelectedId(disease.diseaseid);
            saveDisease(disease.diseaseid);
        }
    }

    /**
     * Same endpoint as init with action "savegroup" and the chosen id; the access key is read once
     * into aKey.
     */
    private void saveDisease(String diseaseId) {
        showProgressDialog();
        final String aKey = mApplication.getAccessKey();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss13)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), aKey);
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp4), "savegroup");
        params.put(getString(R.string.pp6), diseaseId);

        PostRequest request = new PostRequest(url, params,
                new SignUpSelectDiseaseSaveListener(this, diseaseId),
                new SignUpSelectDiseaseSaveErrorListener(this));

        mApplication.addToRequestQueue(request, tag);
    }

    @OnClick(R.id.my_sign_up_select_disease_tv_other)
    public void onOtherClick() {
        // Opens the other-disease screen for a result with request code 65; its answer arrives in
        // onActivityResult.
        SignUpSelectOtherDiseaseActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 66 is handled; any other result, including RESULT_CANCELED, leaves the
        // screen unchanged.
        switch (resultCode) {
            case 66:
                String diseaseId = (String) PrefsUtils.get(mApplication, "disease_id", "");
                if (!TextUtils.isEmpty(diseaseId)) {//如果上次选过常见病，去掉上次的选择
                    adapter.setSelectedId("0");
                    PrefsUtils.remove(mApplication, "disease_id");
                }
                // The "other_disease" flag and the selected drawable on tvOther mark the off-grid
                // choice. The id passed on comes from the result intent, not from preferences.
                PrefsUtils.put(mApplication, "other_disease", true);
                tvOther.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_sign_up_select_disease_selected, 0, 0);
                Intent intent = new Intent(this, SignUpSetNameActivity.class);
                intent.putExtra("disease_id", data.getStringExtra("disease_id"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still queued under this screen's tag.
        mApplication.cancelAll(tag);
    }
}
