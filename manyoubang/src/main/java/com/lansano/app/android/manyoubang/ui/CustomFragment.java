/*
 * Runs a tag-picking screen. A left list shows the label types returned by the server. For the
 * selected type, the right pane shows its tag groups as checkboxes. Setup is lazy: the first
 * visible call binds the views, creates the sets and loads the types, and each type load then
 * loads the tags of the type at selectedPosition. Tag ids move between selectedTagIds, savedTagIds
 * and pendingTagIds as boxes are checked, and those sets decide whether leaving the page asks to
 * save. Every request is tagged with TAG so that onDestroy can cancel what is still queued.
 */
package com.lansano.app.android.manyoubang.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.entity.LabelType2;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.custom.TopicListActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.GridAdapter;
import com.lansano.app.android.manyoubang.ui.dynamic.LabelTypeAdapter;
import com.lansano.app.android.manyoubang.ui.my.MyGroupListActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.JsonParser;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;
import com.lansano.app.android.manyoubang.view.SideBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the listener for three things: clicks on rows of the left type list, home-page actions
 * from HomeActivity (onDiscardChanges) and letter touches on the side bar
 * (onTouchingLetterChanged).
 */
public class CustomFragment extends UserVisibleHintFragment implements
        AdapterView.OnItemClickListener, HomeActivity.OnHomeActionListener, SideBar.OnTouchingLetterChangedListener {

    private static final String TAG = LogUtils.makeLogTag(CustomFragment.class);
    /**
     * Passing this value as count to showRemindTip selects the second, left-aligned text and skips
     * updating the stored reminder count and time.
     */
    private static final int REMIND_NONE = -1;
    @Bind(R.id.custom_label_lv_type)
    ListView lvLabelType;
    @Bind(R.id.custom_label_rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.custom_label_ll_label)
    LinearLayout llLabel;
    @Bind(R.id.custom_label_header_iv_icon)
    ImageView ivIcon;
    @Bind(R.id.custom_label_header_tv_name)
    TextView tvName;
    @Bind(R.id.custom_label_header_cb)
    CheckBox allCheckBox;
    @Bind(R.id.custom_label_header_tv_member)
    TextView tvMember;
    @Bind(R.id.custom_label_tv_group)
    TextView tvGroup;
    @Bind(R.id.custom_label_side_bar)
    SideBar sideBar;
    @Bind(R.id.custom_label_sv)
    ScrollView scrollView;
    @Bind(R.id.custom_search)
    EditText edtSearch;
    @Bind(R.id.common_remind_tv)
    TextView tvRemind;
    @Bind(R.id.custom_label_ll)
    LinearLayout llContent;
    @Bind(R.id.custom_label_pb)
    ContentLoadingProgressBar pbContent;

    /**
     * Adapter for the left list. It holds the loaded LabelType items, the highlighted position and
     * a checked mark per row, keyed by the tag of the row's checkbox.
     */
    LabelTypeAdapter adapter;

    /**
     * Prefix for the select-all flags in checkedStates. For a type "A", the entry "A"->"A" means
     * the type has been visited, and "IS_ALL_CHECKEDA"->"A" means its select-all box is on.
     */
    private static final String ALL_CHECKED_KEY = "IS_ALL_CHECKED";
    MYBApplication app;
    String typeId;
    String typeName;
    HomeActivity homeActivity;
    /**
     * Index into the adapter list. It picks typeId out of a fresh type load and locates the left
     * row whose checkbox mirrors the tag selection.
     */
    int selectedPosition;
    LabelType labelType;
    //记录已访问过的标签类型及各类型的全选状态
    HashMap<String, String> checkedStates;
    Dialog dialog;
    private Window dialogWindow;
    String searchText;
    /**
     * Read from the "save_label" preference once, during setup. It chooses between the two exit
     * flows in checkBeforeExit, what happens after a successful submit, and whether tvGroup is
     * shown.
     */
    boolean saveLabelEnabled;
    /**
     * Set by onIconClick and cleared by onDiscardChanges; it decides whether the exit flow ends by
     * opening the topic list.
     */
    boolean topicRequested;
    /**
     * While true, a fresh type load leaves typeId and typeName alone, and both requests send
     * searchText.
     */
    boolean isSearching;
    //已勾选的标签复选框
    Set<CheckBox> checkedBoxes;
    //已经保存标签的集合
    Set<String> savedTagIds;
    //所有已选中的标签id
    Set<String> selectedTagIds;
    //已保存但被取消勾选的标签id
    Set<String> pendingTagIds;
    //当前标签类型的标签checkbox集合
    Set<CheckBox> labelCheckBoxes;

    /**
     * Only inflates the layout. Views are bound later, on the first onUserVisible call that finds
     * getView() non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_list, container, false);
    }

    @Override
    protected void onUserVisible() {
        // app stays null until setup succeeds, so a call that arrives before the view exists
        // simply retries setup on the next visible call.
        if (app == null) {
            // 获取Fragment的根布局
            View view = getView();
            if (view != null) {
                ButterKnife.bind(this, view);
                app = MYBApplication.getInstance();

                // Insertion-ordered sets, so the id string built in submitSelectedTags follows the
                // order in which tags were selected.
                savedTagIds = new LinkedHashSet<String>();
                checkedBoxes = new LinkedHashSet<CheckBox>();
                labelCheckBoxes = new LinkedHashSet<CheckBox>();
                pendingTagIds = new LinkedHashSet<String>();
                selectedTagIds = new LinkedHashSet<String>();
                checkedStates = new HashMap<String, String>();

                adapter = new LabelTypeAdapter(getActivity());
                lvLabelType.setOnItemClickListener(this);
                sideBar.setOnTouchingLetterChangedListener(this);
                // The footer is added before setAdapter, which older ListView versions require.
                View footerView = LayoutInflater.from(app).inflate(R.layout.common_tab_bottom, lvLabelType, false);
                lvLabelType.addFooterView(footerView);
                lvLabelType.setAdapter(adapter);

                // Passing false means the type response also triggers loadTags for the type at
                // selectedPosition.
                loadLabelTypes(false);
                saveLabelEnabled = (Boolean) PrefsUtils.get(app, "save_label", false);
                if (!saveLabelEnabled) {
                    tvGroup.setVisibility(View.GONE);
                }

                edtSearch.setHint("搜索疾病/症状/药物/疗法添加到自选");
                edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the search action is handled, and empty text is ignored. Returning
                        // false keeps the editor's default handling. Setting typeId and
                        // isSearching before resetSelection makes the reload keep "99999" as the
                        // type while searchText filters both requests.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchText = edtSearch.getText().toString();
                            if (!TextUtils.isEmpty(searchText)) {
                                typeId = "99999";
                                typeName = "搜索";
                                isSearching = true;
                                resetSelection();
                            }
                        }
                        return false;
                    }
                });
            }
        }

        // Runs on every visible load: a leftover search is cleared and the unfiltered types are
        // reloaded. isSearching is reset so typeId follows the selected type again.
        if (!TextUtils.isEmpty(searchText)) {
            searchText = "";
            isSearching = false;
            edtSearch.setText("");
            // The progress bar stays up until the loadTags that follows the type load hides it.
            showProgress();
            loadLabelTypes(false);
        }

        // Paired with onPageEnd in onUserInvisible, so the page's analytics are timed across each
        // visible period.
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Goes back to the first type and drops the per-visit state: visited and select-all flags,
     * selected and pending ids, and box references. savedTagIds is kept, so tags already saved
     * survive a reset. It then reloads the types, which in turn reload the tags.
     */
    final void resetSelection() {
        // 恢复全局变量
        selectedPosition = 0;
        adapter.setSelectedPosition(selectedPosition);
        lvLabelType.setSelection(selectedPosition);
        checkedStates.clear();
        selectedTagIds.clear();
        pendingTagIds.clear();
        labelCheckBoxes.clear();
        checkedBoxes.clear();
        showProgress();
        loadLabelTypes(false);
    }

    @Override
    protected void onUserInvisible() {
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * isSearch only controls whether tags are loaded after the types arrive; whether the search
     * text is sent and whether typeId is updated depend on the isSearching field.
     */
    private void loadLabelTypes(final boolean isSearch) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss8) + getString(R.string.sevtag1) +
                getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.pp43), app.getUserId());
        if (isSearching) {
            if (!TextUtils.isEmpty(searchText)) {
                params.put(getString(R.string.pp102), searchText);
            }
        }

        PostRequest request = new PostRequest(url, params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    LabelType[] data = JsonParser.parseLabelTypes(response);
                    adapter.clear();
                    adapter.addAll(Arrays.asList(data));
                    // An empty array clears the left list and loads no tags, so the right pane
                    // keeps its previous content.
                    if (data.length > 0 && !isSearching) {
                        typeId = data[selectedPosition].typeid;
                        typeName = data[selectedPosition].typename;
                    }
                    if (data.length > 0 && !isSearch) {
                        loadTags();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(app, getString(R.string.toast_network_fail), Toast.LENGTH_SHORT).show();
            }
        });

        app.addToRequestQueue(request, TAG);
    }

    /**
     * Fetches the tag groups for typeId, plus searchText while searching. The response rebuilds
     * the header and the groups through renderLabels, and the progress bar is hidden on both
     * success and error.
     */
    final void loadTags() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss9) + getString(R.string.sevtag1) +
                getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp16), typeId);

        if (isSearching) {
            if (!TextUtils.isEmpty(searchText)) {
                params.put(getString(R.string.pp102), searchText);
            }
        }

        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The old groups are removed before parsing, so a response that fails to parse
                    // leaves the pane empty.
                    llLabel.removeAllViews();
                    if (llContent.getVisibility() == View.GONE) {
                        llContent.setVisibility(View.VISIBLE);
                    }
                    labelType = JsonParser.parseLabelType(s);
                    tvName.setText(labelType.typename);
                    // The icon is only requested when a URL is present; otherwise ivIcon keeps
                    // whatever image it already shows.
                    if (!TextUtils.isEmpty(labelType.groupicon)) {
                        ImageLoader imageLoader = app.getImageLoader();
                        imageLoader.get(labelType.groupicon, ImageLoader.getImageListener(ivIcon, R.drawable.default_head_small, R.drawable.default_head_small));
                    }
                    tvMember.setText("会员量: " + labelType.count_user);
                    renderLabels();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try so that the progress bar hides even when parsing or
                // rendering throws.
                pbContent.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pbContent.hide();
            }
        });

        app.addToRequestQueue(request, TAG);
    }

    /**
     * Needs labelType and typeName for the same type. It first sets the header's select-all box
     * from the server flag and checkedStates, then builds one group view for each row that has
     * tags, and then reapplies the checks stored in selectedTagIds.
     */
    final void renderLabels() {
        String visitedType = checkedStates.get(typeName);

        String allCheckedKey = ALL_CHECKED_KEY + typeName;
        String isAllChecked = checkedStates.get(allCheckedKey);

        // Worked example: type "A" has hasjoinalltags "1". On the first visit, select-all is
        // checked and its flag stored. If the user unchecks all, the flag is removed. When the
        // user leaves, onItemClick marks "A" visited, so on return the missing flag leaves the box
        // unchecked.
        if (TextUtils.equals("1", labelType.hasjoinalltags)) {
            if (TextUtils.isEmpty(visitedType)) {
                allCheckBox.setChecked(true);
                checkedStates.put(allCheckedKey, typeName);
            } else {
                if (TextUtils.equals(isAllChecked, typeName)) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
            }
        } else {
            if (TextUtils.equals(isAllChecked, typeName)) {
                allCheckBox.setChecked(true);
            } else {
                allCheckBox.setChecked(false);
            }
        }

        // Only the current type's boxes are collected here, so select-all touches this type alone.
        // checkedBoxes is not cleared and keeps boxes of earlier types, which onItemClick's size
        // check counts.
        labelCheckBoxes.clear();
        List<LabelType2> data = this.labelType.rows;
        int length = data.size();
        for (int i = 0; i < length; i++) {
            //解析标签分类及标签
            LabelType2 labelType2 = data.get(i);
            String typeName2 = labelType2.typename2;
            List<Label> rows = labelType2.tagrows;
            //自定义标签是没有可选标记的
            boolean isCustomLabel = TextUtils.equals(this.labelType.typeid, "99999");
            // Rows without tags get no view; onTouchingLetterChanged relies on this when it maps a
            // row index to a child index.
            if (rows.size() > 0) {
                LinearLayout labelItemParent = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.custom_label_item, llLabel, false);
                final LabelLineWrapLayout labelWrapLayout = (LabelLineWrapLayout) labelItemParent.findViewById(R.id.custom_label_item_lwl);
                ImageView ivShowHidden = (ImageView) labelItemParent.findViewById(R.id.custom_label_item_show_hidden);

                labelWrapLayout.setBackgroundColor(getResources().getColor(R.color.white));
                labelWrapLayout.setTag(i);
                labelWrapLayout.addLabels(rows, ivShowHidden, isCustomLabel);
                // Keeps the three id sets in step with one box. Example: tag 7 is saved.
                // Unchecking it moves 7 from savedTagIds to pendingTagIds, so hasUnsavedChanges is
                // true. Checking it again moves it back, leaving pendingTagIds empty.
                labelWrapLayout.setOnItemClickListener(new LabelLineWrapLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        String tagId = ((Label) view.getTag()).tagid;
                        boolean isChecked = ((CheckBox) view).isChecked();
                        if (isChecked) {
                            checkedBoxes.add((CheckBox) view);
                            selectedTagIds.add(tagId);
                            if (pendingTagIds.contains(tagId)) {
                                pendingTagIds.remove(tagId);
                                savedTagIds.add(tagId);
                            }
                        } else {
                            checkedBoxes.remove(view);
                            selectedTagIds.remove(tagId);
                            if (savedTagIds.contains(tagId)) {
                                pendingTagIds.add(tagId);
                                savedTagIds.remove(tagId);
                            }
                        }
                    }
                });
                // The arrow's selected state and the layout's show-hidden flag flip together.
                // requestLayout makes the wrap layout measure again with the new flag.
                ivShowHidden.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected()) {
                            labelWrapLayout.setShowHidden(true);
                            labelWrapLayout.requestLayout();
                            v.setSelected(false);
                        } else {
                            labelWrapLayout.setShowHidden(false);
                            labelWrapLayout.requestLayout();
                            v.setSelected(true);
                        }
                    }
                });

                TextView tvType = (TextView) labelItemParent.findViewById(R.id.custom_label_item_type);
                TextView tvOptional = (TextView) labelItemParent.findViewById(R.id.custom_label_item_optional);
                tvType.setText(typeName2);
                if (TextUtils.equals("99999", this.labelType.typeid)) {
                    tvOptional.setVisibility(View.GONE);
                } else {
                    tvOptional.setVisibility(View.VISIBLE);
                }

                llLabel.addView(labelItemParent);

                //收集每类标签复选框，用于全部（全不）选按钮点击处理
                int childCount = labelWrapLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    CheckBox cb = (CheckBox) labelWrapLayout.getChildAt(j);
                    labelCheckBoxes.add(cb);
                }

                //恢复已保存的标签复选框勾选
                restoreCheckState(labelWrapLayout, visitedType);
            }
        }
    }

    /**
     * On a first visit (visitedType empty), tags the server marks hastag "1" join the selection. Then
     * every tag in selectedTagIds, from this visit or earlier ones, is checked and the type's left
     * row is marked.
     */
    private void restoreCheckState(LabelLineWrapLayout labelWrapLayout, String visitedType) {
        int childCount = labelWrapLayout.getChildCount();
        for (int j = 0; j < childCount; j++) {
            CheckBox labelCheckBox = (CheckBox) labelWrapLayout.getChildAt(j);
            Label label = (Label) labelCheckBox.getTag();
            if (TextUtils.isEmpty(visitedType)) {
                if (TextUtils.equals("1", label.hastag)) {
                    labelCheckBox.setChecked(true);
                    selectedTagIds.add(label.tagid);
                }
            }

            // A box is checked if its id is anywhere in selectedTagIds, even if it was selected
            // during an earlier visit. The left row's checkbox is fetched from the adapter with no
            // view to reuse, and the mark is stored through adapter.check using that box's tag.
            for (String tagId : selectedTagIds) {
                if (TextUtils.equals(tagId, label.tagid)) {
                    labelCheckBox.setChecked(true);
                    checkedBoxes.add(labelCheckBox);
                    //修改lineWrapLayout时同时修改左边的选中状态
                    CheckBox cb = (CheckBox) lvLabelType.getAdapter().getView(selectedPosition, null, lvLabelType).findViewById(R.id.custom_label_selected_cb);
                    if (!cb.isChecked()) {
                        cb.setChecked(true);
                        adapter.check(cb.getTag().toString());
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Clicking the already highlighted row does nothing. A click on the footer row gives a
            // position past the list, so get throws before any state changes and the catch ignores
            // it.
            if (selectedPosition != position) {
                LabelType tag = adapter.getList().get(position);
                selectedPosition = position;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                //记录当前标签类型已访问过
                checkedStates.put(typeName, typeName);
                // typeId is set here even while isSearching, and loadTags still sends searchText
                // along with it.
                typeId = tag.typeid;
                typeName = tag.typename;

                // 检查保存标签提示时间是否需要重置
                Long time = (Long) PrefsUtils.get(app, "custom_remind_time", System.currentTimeMillis());
                if (!DateUtils.isToday(time)) {
                    PrefsUtils.remove(app, "custom_remind_count");
                    PrefsUtils.remove(app, "custom_remind_time");
                }

                int count = (Integer) PrefsUtils.get(app, "custom_remind_count", 0);
                // The tip shows only when fewer than three boxes are checked, counted across all
                // types.
                if (checkedBoxes.size() < 3 && count < 2) {
                    if ((Boolean) PrefsUtils.get(app, "save_label", false)) {
                        showRemindTip(count);
                    }
                }

                showProgress();
                loadTags();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showProgress() {
        if (pbContent.getVisibility() == View.GONE) {
            pbContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the text only when it differs from the text already shown. A ten-second
     * CountDownTimer, with ticks left empty, then hides the tip again.
     */
    private void showRemindTip(int count) {
        tvRemind.setVisibility(View.VISIBLE);
        String label = tvRemind.getText().toString();
        if (count != REMIND_NONE) {
            PrefsUtils.put(app, "custom_remind_count", count + 1);
            PrefsUtils.put(app, "custom_remind_time", System.currentTimeMillis());
            if (TextUtils.isEmpty(label) || !TextUtils.equals(label, getString(R.string.ISTR441))) {
                tvRemind.setGravity(Gravity.CENTER);
                tvRemind.setText(getString(R.string.ISTR441));
            }
        } else {
            if (TextUtils.isEmpty(tvRemind.getText()) || !TextUtils.equals(label, getString(R.string.ISTR538))) {
                tvRemind.setGravity(Gravity.START);
                tvRemind.setText(getString(R.string.ISTR538));
            }
        }

        CountDownTimer timer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                tvRemind.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    /**
     * Example: saved {1,2} with selected {1,2,3} gives true; unchecking 2 puts 2 in pendingTagIds,
     * which gives true; with all sets empty the result is false.
     */
    public boolean hasUnsavedChanges() {
        return pendingTagIds.size() > 0 || !savedTagIds.containsAll(selectedTagIds);
    }

    /**
     * Setting topicRequested first makes the exit checks end by opening the topic list when
     * nothing is left to save.
     */
    @OnClick(R.id.custom_label_header_tv)
    public void onIconClick(View v) {
        topicRequested = true;
        checkBeforeExit();
    }

    /**
     * With save_label off, unsaved changes only offer to save, and an empty selection asks for a
     * tag and closes the page when confirmed. With it on, unsaved changes offer save or cancel,
     * where cancel goes through onBackRequested; with no changes the topic list opens if it was
     * requested.
     */
    private void checkBeforeExit() {
        if (!saveLabelEnabled) {
            if (selectedTagIds.size() > 0) {
                if (hasUnsavedChanges()) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您还有未保存的标签，是否保存？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgress();
                            submitSelectedTags();
                        }
                    }).show();
                }
            } else {
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("请至少选择一个标签").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        homeActivity.closeCustomPage();
                    }
                }).show();
            }
        } else {
            if (hasUnsavedChanges()) {
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您还有未保存的标签，是否保存？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress();
                        submitSelectedTags();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackRequested();
                    }
                }).show();
            } else {
                if (topicRequested) {
                    openTopicList();
                }
            }
        }
    }

    /**
     * Needs labelType to have loaded, since all the extras come from it. The request code 21 is
     * not checked in onActivityResult.
     */
    final void openTopicList() {
        Intent intent = new Intent(getActivity(), TopicListActivity.class);
        intent.putExtra("group_id", labelType.groupid);
        intent.putExtra("group_name", labelType.groupname);
        intent.putExtra("count_user", labelType.count_user);
        intent.putExtra("group_icon", labelType.groupicon);
        intent.putExtra("group_mname", labelType.groupmname);
        startActivityForResult(intent, 21);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, so any returning activity that gives 22 lands here, and it
        // must supply data with "is_joined".
        switch (resultCode) {
            case 22:
                CheckBox cb = (CheckBox) lvLabelType.getAdapter().getView(selectedPosition, null, lvLabelType).findViewById(R.id.custom_label_selected_cb);
                // The tag of the left row's checkbox identifies the type to the adapter's check
                // and uncheck.
                String tag = cb.getTag().toString();
                if (TextUtils.equals("1", data.getStringExtra("is_joined"))) {
                    adapter.check(tag);
                } else {
                    adapter.uncheck(tag);
                }
                // 恢复全局变量
                resetSelection();
                break;
        }
    }

    @OnClick(R.id.custom_label_header_cb)
    public void onChectedAllClick(View v) {
        CheckBox cb = (CheckBox) lvLabelType.getAdapter().getView(selectedPosition, null, lvLabelType).findViewById(R.id.custom_label_selected_cb);
        Iterator<CheckBox> iterator = labelCheckBoxes.iterator();
        CheckBox next;
        // The checkbox has already toggled when its click handler runs, so isChecked gives the new
        // state. Each box moves its id between the sets exactly as the single-box handler does.
        if (allCheckBox.isChecked()) {
            while (iterator.hasNext()) {
                next = iterator.next();
                next.setChecked(true);
                adapter.check(cb.getTag().toString());
                adapter.notifyDataSetChanged();
                checkedBoxes.add(next);
                String tagId = ((Label) next.getTag()).tagid;
                selectedTagIds.add(tagId);
                // 取消过的已保存标签重新勾选后，移回已保存集合
                if (pendingTagIds.contains(tagId)) {
                    pendingTagIds.remove(tagId);
                    savedTagIds.add(tagId);
                }
            }
            // Stored under the prefixed key, so renderLabels shows select-all as on when the user
            // returns to this type.
            checkedStates.put(ALL_CHECKED_KEY + typeName, typeName);
        } else {
            while (iterator.hasNext()) {
                next = iterator.next();
                next.setChecked(false);
                adapter.uncheck(cb.getTag().toString());
                adapter.notifyDataSetChanged();
                checkedBoxes.remove(next);
                String tagId = ((Label) next.getTag()).tagid;
                selectedTagIds.remove(tagId);
                // 已保存的标签被取消勾选，记为未保存的变更
                if (savedTagIds.contains(tagId)) {
                    pendingTagIds.add(tagId);
                    savedTagIds.remove(tagId);
                }
            }
            checkedStates.remove(ALL_CHECKED_KEY + typeName);
        }

        // Gives the first index of an item equal to the selected one, which is normally
        // selectedPosition itself. The list scrolls only when that row is off screen.
        int position = adapter.getList().indexOf(adapter.getList().get(selectedPosition));
        if (position < lvLabelType.getFirstVisiblePosition() || position > lvLabelType.getLastVisiblePosition()) {
            lvLabelType.setSelection(position);
        }
    }


    @OnClick(R.id.custom_label_tv_group)
    public void onGroupClick(View v) {
        Intent intent = new Intent(getActivity(), MyGroupListActivity.class);
        intent.putExtra("type", "group");
        startActivity(intent);
    }

    @OnClick(R.id.custom_label_tv_submit)
    public void onSubmitClick(View v) {
        // Submitting is allowed when either set has ids, so unchecking every saved tag still sends
        // the request.
        if (selectedTagIds.size() == 0 && savedTagIds.size() == 0) {
            Toast.makeText(getActivity(), "请至少选择一个标签", Toast.LENGTH_SHORT).show();
        } else {
            submitSelectedTags();
        }
    }

    final void submitSelectedTags() {
        // Saved ids are merged in first so that the request carries the full set. Example:
        // selected {3} and saved {1,2} become 3,1,2 and are sent as "3,1,2". Empty sets give "".
        selectedTagIds.addAll(savedTagIds);
        StringBuilder tagIds = new StringBuilder();
        Iterator<String> iterator = selectedTagIds.iterator();
        while (iterator.hasNext()) {
            tagIds.append(iterator.next());
            if (iterator.hasNext()) {
                tagIds.append(",");
            }
        }

        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss10) + getString(R.string.sevtag1) + getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp16), "0");
        params.put(getString(R.string.pp17), tagIds.toString());

        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                pbContent.hide();
                // With save_label on, the sets are not moved and the topic list opens. With it
                // off, selected ids are also recorded as saved and pendingTagIds empties, so
                // hasUnsavedChanges turns false. On error the merged ids stay in selectedTagIds.
                if (saveLabelEnabled) {
                    openTopicList();
                } else {
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                    savedTagIds.addAll(selectedTagIds);
                    pendingTagIds.clear();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pbContent.hide();
                Toast.makeText(getActivity(), "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
        app.addToRequestQueue(request, TAG);
    }
    
    /**
     * The dialog and its window are built once. The content, the grid adapter and the button
     * listeners are set only on the first show; later calls show the same dialog with its current
     * page. pageNo is a one-element array so the refresh listener can increment it.
     */
    final void showFollowDialog() {
        // 首先得到整个Dialog的显示区域，然后得到Dialog的Window
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setCanceledOnTouchOutside(false);
        }
        // 弹出Dialog窗口 Dialog部件是Dialog里面的小区域，即要显示的内容区域，不和Dialog窗口相同。
        dialog.show();
        if (dialogWindow == null) {
            dialogWindow = dialog.getWindow();
            // 首先得到DialogWindow的视图的通过setContentView方法 获得Dialog的部件
            dialogWindow.setContentView(R.layout.custom_label_follow_dialog);
            GridView gv = (GridView) dialogWindow.findViewById(R.id.custom_label_follow_dialog_gv);
            final GridAdapter adapter = new GridAdapter(app);
            gv.setAdapter(adapter);
            final int[] pageNo = new int[1];
            pageNo[0] = 1;
            loadFollowItems(adapter, pageNo[0]);

            dialogWindow.findViewById(R.id.custom_label_follow_dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    homeActivity.closeCustomPage();
                }
            });

            dialogWindow.findViewById(R.id.custom_label_follow_dialog_tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One joinGroup request per checked entry; the dialog stays open afterwards.
                    for (User user : adapter.checked) {
                        joinGroup(user.userid);
                    }
                }
            });

            dialogWindow.findViewById(R.id.custom_label_follow_dialog_tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNo[0]++;
                    loadFollowItems(adapter, pageNo[0]);
                }
            });
        }
    }

    final void onBackRequested() {
        // Opens the topic list only if onIconClick started the exit; otherwise it asks
        // HomeActivity to close the page.
        if (topicRequested) {
            openTopicList();
        } else {
            homeActivity.closeCustomPage();
        }
    }

    /**
     * Sends groupId under the same key that other requests use for the user id. Each response
     * shows its own toast, so three checked entries give three toasts.
     */
    private void joinGroup(String groupId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), groupId);
        params.put(getString(R.string.pp77), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        params.put(getString(R.string.pp80), "0");

        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss83) + getString(R.string.sevtag1) +
                getString(R.string.sevtag2);

        PostRequest request = new PostRequest(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(), "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });

        app.addToRequestQueue(request, TAG);
    }

    private void loadFollowItems(final GridAdapter adapter, int pageNo) {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.ss160) + getString(R.string.sevtag1) +
                getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp52), String.valueOf(pageNo));
        PostRequest request = new PostRequest(url, params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // The adapter is cleared before parsing, so a new page replaces the old one,
                    // and a parse failure leaves the grid empty.
                    adapter.clear();
                    adapter.addAll(JsonParser.parseFollowGroups(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(app, getString(R.string.toast_network_fail), Toast.LENGTH_SHORT).show();
            }
        });

        app.addToRequestQueue(request, TAG);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        try {
            // Example: rows A (3 tags), B (0 tags), C (2 tags) and the letter "C" give row index 2
            // and child index 1, because B has no view. The child is taken from the second child
            // of the scroll view's content.
            int position = findRowIndex(s);
            if (position >= 0) {
                // Rows without tags have no view, so only rows with tags are counted.
                int viewIndex = 0;
                for (int i = 0; i < position; i++) {
                    if (labelType.rows.get(i).tagrows.size() > 0) {
                        viewIndex++;
                    }
                }
                View child = ((LinearLayout) scrollView.getChildAt(0)).getChildAt(1);
                LinearLayout rowView = (LinearLayout) ((LinearLayout) child).getChildAt(viewIndex);
                // Older versions use the screen location instead of getX and getY. Any failure,
                // such as labelType not loaded yet, is caught and no scroll happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    scrollView.scrollTo((int) rowView.getX(), (int) rowView.getY());
                } else {
                    int[] loc = new int[2];
                    rowView.getLocationOnScreen(loc);
                    scrollView.scrollTo(loc[0], loc[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int findRowIndex(String key) {
        try {
            for (int i = 0, size = labelType.rows.size(); i < size; i++) {
                LabelType2 row = labelType.rows.get(i);
                // key is not converted to upper case, so only an uppercase key can match. Returns
                // -1 when nothing matches or when labelType is still null, since the exception is
                // caught.
                if (row.typename2.toUpperCase(Locale.getDefault()).startsWith(key)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity is not a HomeActivity, the cast fails, the error is caught and
            // homeActivity stays null.
            homeActivity = (HomeActivity) activity;
            homeActivity.setOnHomeActionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDiscardChanges() {
        // With topicRequested cleared, neither the no-changes branch nor the cancel path opens the
        // topic list; a successful submit with save_label on still does.
        topicRequested = false;
        checkBeforeExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // app is null only if setup never ran, in which case nothing was queued under TAG.
        if (app != null) {
            app.cancelAll((Object) TAG);
        }
    }
}
