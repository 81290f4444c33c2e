/*
 * Lets the user choose labels for the group named by the "group_id" extra and saves them to the
 * server. init fetches the label data, and a search action fetches it again with the typed text
 * sent as an optional tag. buildLabelViews expects labelType to be filled. For each subtype row
 * that has labels, it adds a wrap layout of checkboxes and checks those the server marks with
 * hastag "1". Saving merges originalLabels into selectedLabels and posts them as one
 * comma-separated string. Pressing back asks to save first when selectedLabels holds an id missing
 * from originalLabels.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JoinGroupActivity extends GestureActivity {

    private static final String requestTag = LogUtils.makeLogTag(JoinGroupActivity.class);
    @Bind(R.id.join_group_ll_label)
    LinearLayout llLabel;
    @Bind(R.id.common_search_edt)
    EditText edtSearch;
    /**
     * A LinkedHashSet, so duplicates are ignored and the saved string keeps the order in which
     * labels were added.
     */
    Set<String> selectedLabels;
    /**
     * Merged into selectedLabels before saving and compared against it on back, to detect unsaved
     * labels.
     */
    Set<String> originalLabels;
    String optionalTag;
    /**
     * buildLabelViews reads labelType.rows and labelType.typeid, so labelType must be set before
     * it runs.
     */
    LabelType labelType;
    private String groupId;
    /**
     * False until the first search action and true from then on, so every later reload sends
     * optionalTag whenever it is non-empty.
     */
    boolean optionalTagEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_join_group);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        selectedLabels = new LinkedHashSet<String>();
        originalLabels = new LinkedHashSet<String>();
        groupId = getIntent().getStringExtra("group_id");
        showProgressDialog();
        loadLabels();
        edtSearch.setHint("搜索疾病/症状/药物/疗法添加到自选");
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The tag and the flag are set before loadLabels, which reads both.
                    optionalTag = edtSearch.getText().toString();
                    optionalTagEnabled = true;
                    loadLabels();
                    return true;
                }
                return false;
            }
        });
    }

    final void loadLabels() {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss9)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp50), groupId);
        // A search with empty text still sends no tag, so the server returns the unfiltered
        // labels.
        if (optionalTagEnabled && !TextUtils.isEmpty(optionalTag)) {
            params.put(getString(R.string.pp102), optionalTag);
        }
        PostRequest request = new PostRequest(url, params, new LabelsSuccessListener(this), new LabelsErrorListener(this));
        mApplication.addToRequestQueue(request, requestTag);
    }

    final void buildLabelViews() {
        List<LabelType2> rows = labelType.rows;
        int size = rows.size();
        for (int i = 0; i < size; i++) {
            LabelType2 rowBean = rows.get(i);
            String type2Name = rowBean.typename2;
            List<Label> tagRows = rowBean.tagrows;
            // The same for every row, because it depends only on labelType. A typeid of "99999" is
            // passed to addLabels and hides the optional marker below.
            boolean otherType = TextUtils.equals(labelType.typeid, "99999");
            // Rows with no labels produce no view at all.
            if (tagRows.size() > 0) {
                // Inflated with llLabel as parent for layout params but not attached yet. It is
                // added to llLabel further down.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dynamic_label_item, llLabel, false);
                LabelLineWrapLayout lwlLabel = (LabelLineWrapLayout) layout.findViewById(R.id.custom_label_item_lwl);
                ImageView ivShowHidden = (ImageView) layout.findViewById(R.id.custom_label_item_show_hidden);
                lwlLabel.setBackgroundColor(getResources().getColor(R.color.white));
                // The tag is the row's index in labelType.rows, which lets the listeners tell rows
                // apart.
                lwlLabel.setTag(i);
                lwlLabel.addLabels(tagRows, ivShowHidden, otherType);
                lwlLabel.setOnItemClickListener(new LabelItemClickListener(this));
                ivShowHidden.setOnClickListener(new LabelToggleClickListener(this, lwlLabel));
                TextView tvType2 = (TextView) layout.findViewById(R.id.custom_label_item_type);
                TextView tvOptional = (TextView) layout.findViewById(R.id.custom_label_item_optional);
                tvType2.setText(type2Name);
                if (TextUtils.equals("99999", labelType.typeid)) {
                    tvOptional.setVisibility(View.GONE);
                } else {
                    tvOptional.setVisibility(View.VISIBLE);
                }
                llLabel.addView(layout);
                // Runs after addLabels so the checkboxes exist. Every child is cast to CheckBox,
                // and its tag is cast to Label.
                checkSelectedLabels(lwlLabel);
            }
        }
    }

    private void checkSelectedLabels(LabelLineWrapLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckBox ck = (CheckBox) layout.getChildAt(i);
            Label label = (Label) ck.getTag();
            // Only labels with hastag "1" are checked. Any other value leaves the box as it is,
            // rather than unchecking it.
            if (TextUtils.equals("1", label.hastag)) {
                ck.setChecked(true);
            }
        }
    }

    @OnClick(R.id.join_group_tv_save)
    public void onSaveClick(View view) {
        saveLabels();
    }

    final void saveLabels() {
        // Merging first means a save never drops labels that were already held, even if only the
        // original labels are selected.
        selectedLabels.addAll(originalLabels);
        // When both sets are empty, a toast asks the user to pick labels and no request is sent.
        if (selectedLabels.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = selectedLabels.iterator();
            // Joins the labels with commas and no trailing comma. For example, {"a","b","c"}
            // becomes "a,b,c".
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                if (iterator.hasNext()) {
                    sb.append(",");
                }
            }
            String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss10)
                    + getString(R.string.sevtag1) + getString(R.string.sevtag2);
            Map<String, String> params = new HashMap<String, String>();
            params.put(getString(R.string.ak), mApplication.getAccessKey());
            params.put(getString(R.string.pp43), mApplication.getUserId());
            params.put(getString(R.string.pp45), mApplication.getPassword());
            params.put(getString(R.string.pp16), "0");
            params.put(getString(R.string.pp50), groupId);
            params.put(getString(R.string.pp17), sb.toString());
            PostRequest request = new PostRequest(url, params, new SaveLabelsSuccessListener(this), new SaveLabelsErrorListener(this));
            mApplication.addToRequestQueue(request, requestTag);
        } else {
            showShortToast("请选择标签");
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so every back press goes through confirmExit.
        confirmExit();
    }

    /**
     * 是否有未保存的标签
     */
    public boolean hasUnsavedChanges() {
        // Checks only whether selected ids were added beyond the originals. For example, original
        // {a,b} with selected {a} gives false, and original {a} with selected {a,c} gives true.
        return !originalLabels.containsAll(selectedLabels) ? true : false;
    }

    private void confirmExit() {
        if (hasUnsavedChanges()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您还有未保存的标签，是否保存？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only sends the save request and does not finish here. The negative
                            // button leaves without saving.
                            saveLabels();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels label load and save requests still pending under requestTag.
        mApplication.cancelAll((Object) requestTag);
    }
}
