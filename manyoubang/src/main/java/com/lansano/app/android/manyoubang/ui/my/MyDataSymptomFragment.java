/*
 * Lists the user's symptoms in the view bound to data_common_plv. It requests the list the first
 * time the page becomes visible, and again whenever MyDataActivity forwards result code 55. The
 * request uses the same URL parts and credential fields as the cure and drug lists, with pp4 set
 * to "zhengzhuang", and the reply goes to listener objects that receive this fragment.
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
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.HashMap;
import java.util.Map;

public class MyDataSymptomFragment extends UserVisibleHintFragment {
    final static String TAG = LogUtils.makeLogTag(MyDataSymptomFragment.class);
    MYBApplication app;

    @Bind(R.id.data_common_plv) FindSearchPinnedHeaderListView mPListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_data_common_plv, container, false);
    }

    @Override
    protected void onUserVisible() {
        // app doubles as a first-showing marker, so binding and loading happen once and later
        // visibility changes do nothing.
        if (app == null) {
            ButterKnife.bind(this, getView());
            app = MYBApplication.getInstance();
            loadData();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * 症状列表
     */
    private void loadData() {
        showProgressDialog();
        String url = ApiConfig.urlPrefix
                + getString(R.string.murl)
                + getString(R.string.ss58)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp4), "zhengzhuang");
        PostRequest request2 =
                new PostRequest(url, params,
                        new SymptomListSuccessListener(this),
                        new SymptomListErrorListener(this));
        app.addToRequestQueue(request2, TAG);
    }

    /**
     * 症状更新后重新加载列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 55 is handled, and it reloads the whole list instead of using the returned data.
        switch (resultCode) {
            case 55:
                loadData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // app stays null if the page was never shown, and then no request under TAG exists.
        if (app != null) app.cancelAll(TAG);
    }
}
