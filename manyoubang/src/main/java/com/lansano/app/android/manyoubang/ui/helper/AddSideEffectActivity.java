/*
 * Collects several side-effect names in a grid and submits them as one comma-joined value.
 * onAddClick trims the typed text, creates the grid's adapter when the grid is hidden, rejects
 * exact duplicates and appends the rest. Tapping a grid item removes it and hides the grid once it
 * is empty. onOkClick joins the names, and submitSideEffects posts them tagged logTag so that
 * onDestroy can cancel the request.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.SideEffect;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSideEffectActivity extends GestureActivity {

    private static final String logTag = LogUtils.makeLogTag(AddSideEffectActivity.class);
    private static final String nameExtra = "name";
    @Bind(R.id.helper_add_side_effect_edt)
    EditText edtSideEffect;
    @Bind(R.id.helper_add_side_effect_gv)
    GridView mGridView;
    /**
     * Null until the first add. onOkClick checks for null, and onAddClick relies on the grid being
     * GONE at that point.
     */
    private SideEffectAdapter sideEffectAdapter;

    /**
     * Request code 75 returns to the calling Activity's onActivityResult, and the context must be
     * an Activity.
     */
    public static void start(Context context, String sideEffect) {
        Intent intent = new Intent(context, AddSideEffectActivity.class);
        intent.putExtra(nameExtra, sideEffect);
        ((Activity) context).startActivityForResult(intent, 75);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_add_side_effect);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        String sedeEffect = getIntent().getStringExtra(nameExtra);
        // A null or empty extra leaves the field blank; otherwise the cursor goes to the end.
        if (!TextUtils.isEmpty(sedeEffect)) {
            edtSideEffect.setText(sedeEffect);
            edtSideEffect.setSelection(sedeEffect.length());
        }
    }

    /**
     * 点击添加事件
     */
    @OnClick(R.id.helper_add_side_effect_rtv_add)
    public void onAddClick() {
        String text = edtSideEffect.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            InputMethodManager inputMethodManager = (InputMethodManager) edtSideEffect.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edtSideEffect.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The adapter is created only while the grid is GONE, so the layout must start it
            // GONE. After the last item is removed the grid is hidden again, and the next add
            // starts a fresh, empty adapter.
            if (mGridView.getVisibility() == View.GONE) {
                mGridView.setVisibility(View.VISIBLE);
                sideEffectAdapter = new SideEffectAdapter(this, true);
                mGridView.setAdapter(sideEffectAdapter);
            }
            List<SideEffect.SideEffectEntity> entityList = sideEffectAdapter.getDataList();
            // Matching is exact and case-sensitive on the trimmed text, so adding rash twice shows
            // a toast and keeps one entry.
            for (SideEffect.SideEffectEntity entity : entityList) {
                if (TextUtils.equals(text, entity.sideeffectname)) {
                    super.showShortToast("\u5df2\u6dfb\u52a0");
                    return;
                }
            }
            SideEffect.SideEffectEntity entity = new SideEffect.SideEffectEntity();
            entity.sideeffectname = text;
            sideEffectAdapter.addItem(entity);
            // The grid redraws only after notifyDataSetChanged.
            sideEffectAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.helper_add_side_effect_tv_ok)
    public void onOkClick() {
        // Nothing has been added yet, so there is nothing to send.
        if (null == sideEffectAdapter) {
            return;
        }
        int count = sideEffectAdapter.getCount();
        if (count > 0) {
            StringBuilder drugName = new StringBuilder();
            List<SideEffect.SideEffectEntity> entityList = sideEffectAdapter.getDataList();
            // Commas go only between names, so rash and nausea give rash,nausea with no trailing
            // comma.
            for (int i = 0; i < count; i++) {
                drugName.append(entityList.get(i).sideeffectname);
                if (i < (count - 1)) {
                    drugName.append(",");
                }
            }
            submitSideEffects(drugName.toString());
        }
    }

    @OnItemClick(R.id.helper_add_side_effect_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the tapped item's index in the adapter's list.
        sideEffectAdapter.removeItem(position);
        if (sideEffectAdapter.getCount() == 0) {
            mGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 提交副作用
     */
    private void submitSideEffects(String sideEffect) {
        super.showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss94) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        // The joined names go under pp58, the same key resource that AddDrugActivity uses for the
        // drug name.
        params.put(getString(R.string.pp58), sideEffect);
        PostRequest postRequest = new PostRequest(url, params, new SideEffectSuccessListener(this), new SideEffectErrorListener(this));
        mApplication.addToRequestQueue(postRequest, logTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag that submitSideEffects queued its request under.
        mApplication.cancelAll(logTag);
    }
}
