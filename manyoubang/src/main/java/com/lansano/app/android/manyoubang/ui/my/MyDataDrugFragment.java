/*
 * Lists the user's drug entries in a ListView and requests them only the first time the page
 * becomes visible. Requests are built like those of the cure fragment: URL parts from
 * ApiConfig.urlPrefix and string resources, the app's access key, user id and password, extra
 * fields for the call, and listener objects that receive this fragment. MyDataActivity forwards
 * code 64 and the drug-side code 53 here, and onActivityResult turns them into a keyword request
 * or an effect request. onDestroy cancels everything queued under TAG.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MyDataDrug;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;

public class MyDataDrugFragment extends UserVisibleHintFragment implements DrugListAdapter.DrugItemClickListener{
    static final String TAG = LogUtils.makeLogTag(MyDataDrugFragment.class);

    /**
     * Null until the first onUserVisible. It marks that binding and the first load have happened,
     * and it supplies the credentials that every request sends.
     */
    MYBApplication app;
    DrugListAdapter adapter;

    @Bind(R.id.my_data_drug_lv) ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_data_drug, container, false);
    }

    @Override
    protected void onUserVisible() {
        // Later visibility changes skip this block, so the list loads once and after that only on
        // refresh.
        if(app == null) {
            ButterKnife.bind(this, getView());
            app = MYBApplication.getInstance();
            loadData();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * 药物列表
     */
    final void loadData() {
        showProgressDialog();
        // Same URL parts as the cure and symptom lists; a pp4 value of "yaowu" selects this
        // fragment's list.
        String url = ApiConfig.urlPrefix
                + getString(R.string.murl)
                + getString(R.string.ss58)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp4), "yaowu");
        PostRequest request2 =
                new PostRequest(url, params,
                        new DrugListSuccessListener(this),
                        new DrugListErrorListener(this));
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 按返回结果提交对应请求
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 64 sends the keyword from "param_val". Code 53 sends the effect text for the row at
        // "position", which defaults to 0 and must be a valid adapter index.
        switch (resultCode) {
            case 64:
                loadDrugByKeyword(data.getStringExtra("param_val"));
                break;
            case 53:
                loadDrugEffect(data.getStringExtra("param_val"),
                        adapter.getItem(data.getIntExtra("position", 0)));
                break;
        }
    }


    /**
     * 药物编辑
     */
    private void loadDrugByKeyword(String keyword) {
        // Mirrors MyDataCureFragment.loadCureByKeyword, including the ss84 URL parts and the pp64
        // field, but with the drug reply listeners.
        String url = ApiConfig.urlPrefix
                + getString(R.string.murl)
                + getString(R.string.ss84)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp64), keyword);
        PostRequest request2 =
                new PostRequest(url, params,
                        new DrugKeywordSuccessListener(this),
                        new DrugKeywordErrorListener(this));
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 药物疗效添加
     */
    private void loadDrugEffect(String content,
                                MyDataDrug.RowsEntity cureEffect) {
        // Posts the effect text under pp74 for the drug's treatid under pp72; cureEffect.cureYaowu
        // must be non-null.
        String url = ApiConfig.urlPrefix
                + getString(R.string.murl)
                + getString(R.string.ss80)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp72), cureEffect.cureYaowu.treatid);
        params.put(getString(R.string.pp74), content);
        PostRequest request2 =
                new PostRequest(url, params,
                        new DrugEffectSuccessListener(this),
                        new DrugEffectErrorListener(this));
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 重新加载药物列表
     */
    @Override
    public void onRefresh() {
        // A refresh requests the full list again through loadData.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the page was never shown, because then app is null and nothing was queued.
        if (app != null) app.cancelAll(TAG);
    }
}
