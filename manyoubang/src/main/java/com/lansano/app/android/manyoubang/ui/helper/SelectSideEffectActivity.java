/*
 * Lets the user move side-effect entries between an unselected and a selected grid and return the
 * chosen ids and names to the caller. start packs a name, cure and treat ids, a position and a
 * cure_or_drug marker into the intent and launches with request code 52. loadSideEffects reads
 * them back and posts a list request tagged with logTag, handing the name and search keyword to
 * its response listener. onItemClick moves entries between the two adapters, oSaveClick joins the
 * selected ones into the result, and entries made on the add screen come back through
 * onActivityResult into the selected grid.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.SideEffect;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.MybGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择不良反应列表
 */
public class SelectSideEffectActivity extends GestureActivity {

    private final static String logTag = LogUtils.makeLogTag(SelectSideEffectActivity.class);

    private final static String KEY_NAME = "name";
    private final static String KEY_CURE_ID = "cure_id";
    private final static String KEY_TREAT_ID = "treat_id";
    private final static String KEY_POSITION = "position";
    private final static String KEY_CURE_OR_DRUG = "cure_or_drug";

    @Bind(R.id.helper_select_side_effect_sv)
    ScrollView mScrollView;
    @Bind(R.id.helper_select_side_effect_gv)
    MybGridView gvUnSelect;
    @Bind(R.id.helper_select_side_effect_gv_selected)
    MybGridView gvSelected;
    @Bind(R.id.common_search_edt)
    EditText edtKeyword;
    @Bind(R.id.helper_select_side_effect_tv_empty)
    TextView tvEmpty;

    /**
     * Clicks, saving and added results all read these adapters directly with no null check.
     */
    SideEffectAdapter unselectedAdapter;
    SideEffectAdapter selectedAdapter;

    private int position;//调用方传入的位置，保存时原样返回
    private String cureOrDrug;//治法(cure)或药品(drug)

    /**
     * context must be an Activity because of the cast below; the result returns to that activity's
     * onActivityResult.
     */
    public static void start(Context context, int position, String side_effect, String cure_id, String treat_id, String cure_or_drug) {
        Intent startIntent = new Intent(context, SelectSideEffectActivity.class);
        startIntent.putExtra(KEY_NAME, side_effect);
        startIntent.putExtra(KEY_CURE_ID, cure_id);
        startIntent.putExtra(KEY_TREAT_ID, treat_id);
        startIntent.putExtra(KEY_POSITION, position);
        startIntent.putExtra(KEY_CURE_OR_DRUG, cure_or_drug);
        ((Activity) context).startActivityForResult(startIntent, 52);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_select_side_effect);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        loadSideEffects();
        edtKeyword.setOnEditorActionListener(new EditorActionListener(this));
    }

    /**
     * 加载不良反应列表
     */
    final void loadSideEffects() {
        showProgressDialog();
        final String name_ = getIntent().getStringExtra(KEY_NAME);
        cureOrDrug = getIntent().getStringExtra(KEY_CURE_OR_DRUG);
        // A missing position defaults to 0.
        position = getIntent().getIntExtra(KEY_POSITION, 0);

        String listSideEffectUrl = ApiConfig.baseUrl;
        listSideEffectUrl = listSideEffectUrl + getString(R.string.murl) + getString(R.string.ss55) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> listSideEffectParams = new HashMap<>();
        listSideEffectParams.put(getString(R.string.ak), mApplication.getAccessKey());
        listSideEffectParams.put(getString(R.string.pp43), mApplication.getUserId());
        listSideEffectParams.put(getString(R.string.pp45), mApplication.getPassword());
        final String cure_id = getIntent().getStringExtra(KEY_CURE_ID);
        // cure id, treat id and keyword are sent only when non-empty, so an empty search box adds
        // no keyword parameter.
        if (!TextUtils.isEmpty(cure_id)) {
            listSideEffectParams.put(getString(R.string.pp64), cure_id);
        }
        final String treat_id = getIntent().getStringExtra(KEY_TREAT_ID);
        if (!TextUtils.isEmpty(treat_id)) {
            listSideEffectParams.put(getString(R.string.pp72), treat_id);
        }
        String key = edtKeyword.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            listSideEffectParams.put(getString(R.string.pp102), key);
        }
        // Response and error go to listener objects holding this activity; queuing under logTag
        // lets onDestroy cancel the request.
        PostRequest listSideEffectRequest = new PostRequest(listSideEffectUrl, listSideEffectParams, new SideEffectResponseListener(this, name_, key), new SideEffectErrorListener(this));
        mApplication.addToRequestQueue(listSideEffectRequest, logTag);
    }

    /**
     * 不良反应列表选定：在两个列表之间移动条目
     */
    @OnItemClick({R.id.helper_select_side_effect_gv, R.id.helper_select_side_effect_gv_selected})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the tapped grid's own adapter; a null item is ignored.
        SideEffect.SideEffectEntity sideEffectEntity = (SideEffect.SideEffectEntity) parent.getAdapter().getItem(position);
        if (sideEffectEntity == null) return;

        // Direction is chosen by comparing parent with the bound grids: a tap in gvUnSelect moves
        // the entry from unselectedAdapter into selectedAdapter, and a tap in gvSelected does the
        // reverse.
        if (parent == gvUnSelect) {//非选中列表
            unselectedAdapter.removeItem(position);
            selectedAdapter.addItem(sideEffectEntity);
            selectedAdapter.notifyDataSetChanged();
        } else if (parent == gvSelected) {//选中列表
            selectedAdapter.removeItem(position);
            unselectedAdapter.addItem(sideEffectEntity);
            unselectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存选择的不良反应列表
     */
    @OnClick(R.id.helper_select_side_effect_tv_ok)
    public void oSaveClick(View view) {
        // With nothing selected, saving stops here unless cureOrDrug is cure or drug; those
        // callers get empty param_val and content strings.
        int count = selectedAdapter.getCount();
        if (count <= 0)
            if (!(TextUtils.equals("cure", cureOrDrug) || TextUtils.equals("drug", cureOrDrug))) return;
        StringBuilder sideEffectIds = new StringBuilder();
        StringBuilder sideEffectNames = new StringBuilder();
        List<SideEffect.SideEffectEntity> entities = selectedAdapter.getItems();
        SideEffect.SideEffectEntity entity;
        // Ids are joined by commas and names by 、 with no trailing separator; e.g. ids 3 and 7
        // named A and B give 3,7 and A、B.
        for (int i = 0; i < count; i++) {
            entity = entities.get(i);
            sideEffectIds.append(entity.sideeffectid);
            sideEffectNames.append(entity.sideeffectname);
            if (i < count - 1) {
                sideEffectIds.append(",");
                sideEffectNames.append("、");
            }
        }
        Intent data = new Intent();
        data.putExtra("param_val", sideEffectIds.toString());
        data.putExtra("content", sideEffectNames.toString());
        // Position and marker are returned only to cure or drug callers, so they can match the
        // answer to the row that opened this screen.
        if (TextUtils.equals("cure", cureOrDrug) || TextUtils.equals("drug", cureOrDrug)) {
            data.putExtra("position", position);
            data.putExtra("cure_or_drug", cureOrDrug);
        }
        // Result code 53 carries the joined ids and names back to the caller.
        setResult(53, data);
        finish();
    }

    /**
     * 添加不良反应
     */
    @OnClick(R.id.helper_select_side_effect_tv_add)
    public void oAddClick(View view) {
        String keyword = edtKeyword.getText().toString().trim();
        // The add screen opens prefilled with the trimmed search text.
        AddSideEffectActivity.start(this, keyword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 76 is handled: the side_effect extra holds a JSON array that Gson parses
        // into SideEffectEntity objects, which are appended to the selected grid.
        switch (resultCode) {
            case 76:
                String side_effect = data.getStringExtra("side_effect");
                ArrayList<SideEffect.SideEffectEntity> newSideEffects = new Gson().fromJson(side_effect, new TypeToken<ArrayList<SideEffect.SideEffectEntity>>() {}.getType());
                if (newSideEffects.size() > 0) {
                    selectedAdapter.addItems(newSideEffects);
                    // The scroll to the top happens only when at least one entry was parsed.
                    mScrollView.scrollTo(0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a list request still queued under logTag.
        mApplication.cancelAll(logTag);
    }
}
