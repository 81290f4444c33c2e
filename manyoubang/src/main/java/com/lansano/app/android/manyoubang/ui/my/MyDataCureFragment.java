/*
 * Lists the user's cure entries in the view bound to data_common_plv and posts server requests
 * that load or change them. Setup waits until the page is first shown: onUserVisible binds the
 * view, builds the adapter and calls loadData, and a non-null app marks that setup as done. Each
 * request builds its URL from ApiConfig.urlPrefix and string resources, sends the app's access
 * key, user id and password plus fields for that call, and hands the reply to listener objects
 * that receive this fragment. MyDataActivity forwards codes 49, 51 and 74, and 53 when it is
 * cure-side. All requests share TAG so that onDestroy can cancel them.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.MyDataCure;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.HashMap;

public class MyDataCureFragment extends UserVisibleHintFragment implements CureEffectAdapter.CureItemClickListener {
    private static final String TAG = LogUtils.makeLogTag(MyDataCureFragment.class);

    /**
     * Stays null until the first onUserVisible, so it also marks that the views are bound and the
     * list was requested.
     */
    MYBApplication app;
    /**
     * Built once in onUserVisible; onActivityResult reads its list to find the row that a code-53
     * result refers to.
     */
    CureEffectAdapter adapter;

    @Bind(R.id.data_common_plv)
    FindSearchPinnedHeaderListView mPListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_data_common_plv, container, false);
    }

    @Override
    protected void onUserVisible() {
        // Only the first showing does any work; later visibility changes keep the loaded list.
        if (app == null) {
            // getView() returns the layout from onCreateView, which must already exist for the
            // bind to find data_common_plv.
            ButterKnife.bind(this, getView());
            app = MYBApplication.getInstance();
            // The adapter gets TAG and this fragment as its click listener before it is set on the
            // list and before loadData queues the request.
            adapter = new CureEffectAdapter(getActivity(), TAG);
            adapter.setCureItemClickListener(this);
            mPListView.setAdapter(adapter);
            loadData();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 治疗列表
     */
    final void loadData() {
        showProgressDialog();
        // These URL parts match the loadData of the symptom and drug fragments. Only the pp4 value
        // differs: "zhiliao" here, "zhengzhuang" and "yaowu" there.
        String url = ApiConfig.urlPrefix
                + getString(R.string.murl)
                + getString(R.string.ss58)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        // The credentials are read from app, so app must be set before any request builder in this
        // class runs.
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp4), "zhiliao");
        PostRequest request2 =
                new PostRequest(url, params,
                        new CureListSuccessListener(this),
                        new CureListErrorListener(this));
        // Tagged with TAG so cancelAll(TAG) in onDestroy() can drop it.
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 按返回结果提交对应请求
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are the codes MyDataActivity forwards here. 49 sends the hospital picked, 51 the
        // cures picked, 74 reloads the list and 53 sends a cure's side effects; 49, 51 and 53 read
        // their value from "param_val".
        switch (resultCode) {
            case 49:
                loadHospitalCures(data.getStringExtra("param_val"));
                break;
            case 51:
                loadCureByKeyword(data.getStringExtra("param_val"));
                break;
            case 74:
                loadData();
                break;
            // "position" must be a valid index into adapter.getList(), or List.get throws; the
            // treatid of that row is what gets posted.
            case 53:
                // "position" defaults to 0 when absent.
                loadCureEffect(data.getStringExtra("param_val"),
                        adapter.getList()
                                .get(data.getIntExtra("position", 0)));
                break;
        }
    }


    /**
     * 提交医院
     */
    private void loadHospitalCures(String hospital) {
        // Unlike loadData, this shows no progress dialog. pp4 is "hospital" and pp68 carries the
        // hospital taken from the result's "param_val".
        String url = ApiConfig.urlPrefix
                + getString(R.string.murl)
                + getString(R.string.ss75)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp4), "hospital");
        params.put(getString(R.string.pp68), hospital);
        PostRequest request2 =
                new PostRequest(url, params,
                        new HospitalCureSuccessListener(this),
                        new HospitalCureErrorListener(this));
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 编辑疗效
     */
    private void loadCureByKeyword(String keyword) {
        // Uses the same ss84 URL parts and pp64 field as MyDataDrugFragment.loadDrugByKeyword;
        // only the reply listeners differ.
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
                        new CureKeywordSuccessListener(this),
                        new CureKeywordErrorListener(this));
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 治疗疗效添加
     */
    private void loadCureEffect(String content,
                                MyDataCure.HospCureEffect cureEffect) {
        // Posts the effect text under pp74 for the row's treatid under pp72, the same shape that
        // MyDataDrugFragment.loadDrugEffect sends for a drug row.
        String url = ApiConfig.urlPrefix
                + getString(R.string.murl)
                + getString(R.string.ss80)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        // cureEffect.cureLiaoxiao must be non-null, because its treatid is read directly.
        params.put(getString(R.string.pp72), cureEffect.cureLiaoxiao.treatid);
        params.put(getString(R.string.pp74), content);
        PostRequest request2 =
                new PostRequest(url, params,
                        new CureEffectSuccessListener(this),
                        new CureEffectErrorListener(this));
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 重新加载治疗列表
     */
    @Override
    public void onRefresh() {
        // Refreshing reuses loadData, so the whole list is requested again.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // app is null when the page was never shown, and in that case no request was queued under
        // TAG.
        if (app != null) app.cancelAll(TAG);
    }
}
