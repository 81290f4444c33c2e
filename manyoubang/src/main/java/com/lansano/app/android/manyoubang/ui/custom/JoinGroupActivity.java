/*
 * Lets the user choose labels for a group and save them to the server. init creates two
 * insertion-ordered sets, reads group_id from the Intent, shows a progress dialog and calls
 * loadLabels. showLabels turns labelType into one row per non-empty category of checkable labels
 * and pre-checks those whose hastag is "1". saveLabels merges selectedTags into savedTags and
 * posts them as one comma-joined string. Leaving through onBackClick or onBackPressed asks for
 * confirmation while selectedTags holds any tag that savedTags lacks.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.entity.LabelType2;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 加入标签
 */
public class JoinGroupActivity extends GestureActivity {
    private static final String TAG = LogUtils.makeLogTag(JoinGroupActivity.class);

    @Bind(R.id.common_search_edt)
    EditText edtSearch;

    /**
     * When true and typeId is non-empty, loadLabels adds typeId to the request under pp102;
     * otherwise all types are requested.
     */
    boolean useFilter;

    /**
     * 标签类型
     */
    String typeId;
    /**
     * Must be set before showLabels runs, which reads rows and typeid from it.
     */
    LabelType labelType;

    /**
     * 标签布局
     */
    @Bind(R.id.join_group_ll_label)
    LinearLayout llLabel;

    /**
     * 标签列表
     */
    Set<String> savedTags;
    /**
     * LinkedHashSet drops duplicates and keeps insertion order, so the saved string lists each tag
     * once, in the order it was added.
     */
    Set<String> selectedTags;

    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_join_group);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        // 保存已选的标签
        savedTags = new LinkedHashSet<>();
        // 所有选择的标签
        selectedTags = new LinkedHashSet<>();
        // 获取群组Id
        groupId = getIntent().getStringExtra("group_id");
        // The dialog is shown before the request is queued, so it covers the whole label load.
        showProgressDialog();
        //加载所有类型标签
        loadLabels();
        //搜索画面
        edtSearch.setHint("搜索疾病/症状/药物/疗法添加到自选");
        edtSearch.setOnEditorActionListener(new JoinGroupEditorActionListener(this));
    }

    final void loadLabels() {
        String url = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss9)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // groupId comes from the Intent in init; if the extra is missing, null is put into the
        // map.
        params.put(getString(R.string.pp50), groupId);
        if (useFilter && !TextUtils.isEmpty(typeId)) {
            params.put(getString(R.string.pp102), typeId);
        }
        PostRequest mFormRequest = new PostRequest(url, params, new LoadLabelsResponseListener(this), new LoadLabelsErrorListener(this));
        mApplication.addToRequestQueue(mFormRequest, TAG);
    }

    /**
     * 展示所有标签
     */
    final void showLabels() {
        // Precondition: labelType and its rows are non-null. Each entry of rows becomes one
        // category row in llLabel.
        List<LabelType2> typeList2s = labelType.rows;
        int typeCount = typeList2s.size();
        for (int i = 0; i < typeCount; i++) {
            LabelType2 labelType2 = typeList2s.get(i);
            String type = labelType2.typename2;
            List<Label> labels = labelType2.tagrows;
            // Depends only on the outer labelType, so the value is the same for every category in
            // this pass.
            boolean isDefaultType = TextUtils.equals(labelType.typeid, "99999");
            // Categories with no labels are skipped completely, and no row is inflated for them.
            if (labels.size() > 0) { //每种类型标签长度大于0
                // llLabel is passed as the parent so layout params apply, but the row is attached
                // only by addView below.
                LinearLayout rl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_label_item, llLabel, false);
                // 标签
                LabelLineWrapLayout lwl = (LabelLineWrapLayout) rl.findViewById(R.id.custom_label_item_lwl);
                // 展开按钮
                ImageView ivExpand = (ImageView) rl.findViewById(R.id.custom_label_item_show_hidden);
                lwl.setBackgroundColor(getResources().getColor(R.color.white));
                // The tag is the category's index in rows, not its position in llLabel: if rows 0
                // is empty, the first row added carries tag 1.
                lwl.setTag(i);
                lwl.addLabels(labels, ivExpand, isDefaultType);
                lwl.setOnItemClickListener(new LabelItemClickListener(this));
                ivExpand.setOnClickListener(new LabelExpandClickListener(this, lwl));
                TextView tvType, tvOptional;
                tvType = (TextView) rl.findViewById(R.id.custom_label_item_type);
                tvOptional = (TextView) rl.findViewById(R.id.custom_label_item_optional);
                tvType.setText(type);
                // Uses the same "99999" test as isDefaultType, so the optional marker is hidden
                // exactly when labels are added in default mode.
                if (TextUtils.equals("99999", labelType.typeid)) {
                    tvOptional.setVisibility(View.GONE);
                } else {
                    tvOptional.setVisibility(View.VISIBLE);
                }
                llLabel.addView(rl);
                // 勾选已保存的标签
                checkSavedLabels(lwl);
            }
        }
    }

    /**
     * 勾选已保存标签
     */
    private void checkSavedLabels(LabelLineWrapLayout lwl) {
        // Assumes every child is a CheckBox tagged with its Label. It only checks boxes and never
        // unchecks any.
        int childCount = lwl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox checkBox = (CheckBox) lwl.getChildAt(i);
            Label label = (Label) checkBox.getTag();
            if (TextUtils.equals("1", label.hastag)) {
                checkBox.setChecked(true);
            }
        }
    }

    @OnClick(R.id.join_group_tv_save)
    public void onSaveClick(View v) {
        saveLabels();
    }

    /**
     * 保存标签
     */
    final void saveLabels() {
        // After the merge, savedTags contains every selected tag, so hasUnsavedChanges is false
        // from here on, whatever the request result. Example: saved {a} plus selected {b, c} gives
        // {a, b, c}.
        savedTags.addAll(selectedTags);
        if (savedTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> itr = savedTags.iterator();
            while (itr.hasNext()) {
                sb.append(itr.next());
                // A comma goes only between items, so {a, b, c} becomes "a,b,c" with no trailing
                // comma.
                if (itr.hasNext()) {
                    sb.append(",");
                }
            }
            String url = ApiConfig.baseUrl
                    + getString(R.string.murl)
                    + getString(R.string.ss10)
                    + getString(R.string.sevtag1)
                    + getString(R.string.sevtag2);
            Map<String, String> params = new HashMap<>();
            params.put(getString(R.string.ak), mApplication.getAccessKey());
            params.put(getString(R.string.pp43), mApplication.getUserId());
            // The user id is sent under both pp43 and pp45, and pp16 is always "0".
            params.put(getString(R.string.pp45), mApplication.getUserId());
            params.put(getString(R.string.pp16), "0");
            params.put(getString(R.string.pp50), groupId);
            params.put(getString(R.string.pp17), sb.toString());
            PostRequest mFormRequest = new PostRequest(url, params, new SaveLabelsResponseListener(this), new SaveLabelsErrorListener(this));
            mApplication.addToRequestQueue(mFormRequest, TAG);
        } else {
            // Reached only when both sets are empty, because selectedTags has already been merged
            // in.
            showShortToast("请选择标签");
        }
    }

    /**
     * 返回
     */
    public void onBackClick(View v) {
        // Both the back button view and the system back key go through confirmExit, so neither one
        // finishes the activity without the check.
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * 是否有未保存的标签
     */
    public boolean hasUnsavedChanges() {
        // Returns true when selectedTags holds any tag that is not in savedTags. Two empty sets
        // give false.
        return !savedTags.containsAll(selectedTags);
    }

    /**
     * 提示保存未保存的标签
     */
    private void confirmExit() {
        // With unsaved tags, the dialog's two buttons are handled by ExitDialogConfirmListener and
        // ExitDialogCancelListener; with none, the activity finishes straight away.
        if (hasUnsavedChanges()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您还有未保存的标签，是否保存？")
                    .setPositiveButton("确定", new ExitDialogConfirmListener(this))
                    .setNegativeButton("取消", new ExitDialogCancelListener(this))
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending label requests tagged TAG when the activity is destroyed.
        mApplication.cancelAll(TAG);
    }
}
