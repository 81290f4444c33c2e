/*
 * Lets the user choose labels sorted by category: a list of categories on one side, and on the
 * other a scroll view of label rows grouped by second-level type, with a letter side bar that
 * jumps to a group. Loading the user's tags, loading one category's tags and submitting the choice
 * are all queued POST requests, and their results go to listener objects built around this
 * activity. The id sets originalTagIds, selectedTagIds and removedTagIds, together with
 * savedStates, carry the choice across category switches until reset clears them. Leaving the
 * screen goes through confirmExit, which compares those sets before finishing or opening the topic
 * list.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.entity.LabelType2;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicListActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.lansano.app.android.manyoubang.view.LabelLineWrapLayout;
import com.lansano.app.android.manyoubang.view.SideBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MyCustomLabelActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    /**
     * Every request this screen queues uses this tag, and onDestroy cancels by the same tag.
     */
    private static final String TAG = LogUtils.makeLogTag(MyCustomLabelActivity.class);

    /**
     * When showRemind gets this value it shows the ISTR538 message and leaves the stored reminder
     * count and time untouched.
     */
    private static final int NO_COUNT = -1;

    //全选状态缓存键前缀
    private static final String ALL_CHECKED_KEY = "IS_ALL_CHECKED";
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
    //标签分类Adapter
    com.lansano.app.android.manyoubang.ui.dynamic.LabelTypeAdapter typeAdapter;
    //选中标签分类位置
    int selectedPosition;
    //分类ID,Name
    String typeId, typeName;
    /**
     * Search text. It is sent with a request only while isSearching is true and the text is not
     * empty.
     */
    String keyword;
    //分类标签数据
    LabelType labelType;
    //原始选中标签集合
    Set<String> originalTagIds;
    //当前选中标签集合
    Set<CheckBox> checkedBoxes;

    /**
     * Every label checkbox renderRows has created since the last reset. Switching categories does
     * not clear it, so it can hold boxes that are no longer under llLabel, and isInCurrentType
     * filters those out.
     */
    Set<CheckBox> allCheckBoxes;

    /**
     * Ids taken out of originalTagIds by unchecking. onChectedAllClick moves an id back to
     * originalTagIds when it is checked again.
     */
    Set<String> removedTagIds;

    /**
     * Ids of the currently chosen labels. restoreChecks seeds it from the server's hastag flags
     * the first time a category is shown, and submitLabels sends it.
     */
    Set<String> selectedTagIds;

    boolean isSearching;

    /**
     * Holds two kinds of entry, both with typeName as the value. A key of typeName marks a
     * category the user has left at least once. A key of ALL_CHECKED_KEY plus typeName marks a
     * category whose select-all box is on.
     */
    HashMap<String, String> savedStates;
    /**
     * Set by whichever exit path was taken. finishWithResult reads it to choose between opening
     * the topic list and finishing.
     */
    private boolean returnToTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_custom_label);
        // Binding has to come before init, because init uses the bound views at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        try {
            // The LinkedHashSets keep insertion order, and that order becomes the order of the
            // comma-joined ids in submitLabels.
            originalTagIds = new LinkedHashSet<>();
            checkedBoxes = new LinkedHashSet<>();
            allCheckBoxes = new LinkedHashSet<>();
            removedTagIds = new LinkedHashSet<>();
            selectedTagIds = new LinkedHashSet<>();
            savedStates = new HashMap<>();
            typeAdapter = new com.lansano.app.android.manyoubang.ui.dynamic.LabelTypeAdapter(this);
            lvLabelType.setAdapter(typeAdapter);
            sideBar.setOnTouchingLetterChangedListener(this);
            loadTags(false);
            edtSearch.setHint("搜索疾病/症状/药物/疗法添加到自选");
            edtSearch.setOnEditorActionListener(new EditorActionListener(this));
            if (!TextUtils.isEmpty(keyword)) {
                keyword = "";
                edtSearch.setText("");
                showProgress();
                loadTags(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置当前列表数据
     */
    final void reset() {
        selectedPosition = 0;
        typeAdapter.setSelectedPosition(selectedPosition);
        lvLabelType.setSelection(selectedPosition);
        // Every piece of session state is cleared except originalTagIds, so the ids the user
        // started with survive a reset.
        savedStates.clear();
        selectedTagIds.clear();
        removedTagIds.clear();
        allCheckBoxes.clear();
        checkedBoxes.clear();
        showProgress();
        loadTags(false);
    }

    /**
     * 加载我的标签
     */
    private void loadTags(boolean isSaved) {
        String url = ApiConfig.baseUrl + this.getString(R.string.murl) + this.getString(R.string.ss8)
                + this.getString(R.string.sevtag1) + this.getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // The keyword travels with the request only during a non-empty search. loadTypeTags
        // applies the same rule.
        if (isSearching && !TextUtils.isEmpty(keyword))
            params.put(getString(R.string.pp102), keyword);
        // isSaved is passed to the success listener only. The request parameters are the same
        // either way.
        PostRequest request = new PostRequest(url, params, new TagsSuccessListener(this, isSaved), new TagsErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * 加载某分类下的标签数据
     */
    final void loadTypeTags() {
        String url = ApiConfig.baseUrl + this.getString(R.string.murl) + this.getString(R.string.ss9)
                + this.getString(R.string.sevtag1) + this.getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // typeId has to be set first. onItemClick sets it just before calling this method.
        params.put(getString(R.string.pp16), typeId);
        if (isSearching && !TextUtils.isEmpty(keyword))
            params.put(getString(R.string.pp102), keyword);
        PostRequest request = new PostRequest(url, params, new TypeTagsSuccessListener(this), new TypeTagsErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * 生成标签视图
     */
    final void renderRows() {
        // An empty savedkey means this category has not been left since the last reset. In that
        // case the server flags (hasjoinalltags, hastag) decide the first checks, and on later
        // visits the session state decides them.
        String savedkey = savedStates.get(typeName);
        String cacheKey = ALL_CHECKED_KEY + typeName;
        String cache = savedStates.get(cacheKey);
        // Example: on a first visit with hasjoinalltags "1", the box is checked and the
        // all-checked marker is stored. If the user later unchecks it, the marker is removed,
        // savedkey is no longer empty, and the box comes back unchecked.
        if (TextUtils.equals("1", labelType.hasjoinalltags) && TextUtils.isEmpty(savedkey)) {
            allCheckBox.setChecked(true);
            savedStates.put(cacheKey, typeName);
        } else {
            if (TextUtils.equals(cache, typeName))
                allCheckBox.setChecked(true);
            else
                allCheckBox.setChecked(false);
        }
        List<LabelType2> labelType2s = labelType.rows;
        int rows = labelType2s.size();
        for (int i = 0; i < rows; i++) {
            LabelType2 labelType2 = labelType2s.get(i);
            String type2Name = labelType2.typename2;
            List<Label> labels = labelType2.tagrows;
            // isHide is true only for typeid "99999", the same id that hides tvOptional below.
            boolean isHide = TextUtils.equals(labelType.typeid, "99999");
            if (labels.size() > 0) {
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.dynamic_label_item, llLabel, false);
                LabelLineWrapLayout parent = (LabelLineWrapLayout) itemView.findViewById(R.id.custom_label_item_lwl);
                ImageView ivShowHidden = (ImageView) itemView.findViewById(R.id.custom_label_item_show_hidden);
                parent.setBackgroundColor(getResources().getColor(R.color.white));
                // The tag is the index into labelType.rows, not the child index in llLabel,
                // because rows without labels get no view.
                parent.setTag(i);
                parent.addLabels(labels, ivShowHidden, isHide);
                parent.setOnItemClickListener(new TagItemClickListener(this));
                ivShowHidden.setOnClickListener(new ShowHiddenClickListener(this, parent));
                TextView tvType = (TextView) itemView.findViewById(R.id.custom_label_item_type);
                TextView tvOptional = (TextView) itemView.findViewById(R.id.custom_label_item_optional);
                tvType.setText(type2Name);
                if (TextUtils.equals("99999", labelType.typeid)) {
                    tvOptional.setVisibility(View.GONE);
                } else {
                    tvOptional.setVisibility(View.VISIBLE);
                }
                llLabel.addView(itemView);
                // Read after addLabels has filled the row, so every label checkbox in it is
                // collected.
                int labelCount = parent.getChildCount();
                for (int j = 0; j < labelCount; j++) {
                    CheckBox labelItem = (CheckBox) parent.getChildAt(j);
                    allCheckBoxes.add(labelItem);
                }
                restoreChecks(parent, savedkey);
            }
        }
    }

    /**
     * Checks the boxes in one rendered row and records them in checkedBoxes. When any of them is
     * selected, it also marks the current category's tab as checked through typeAdapter.
     */
    private void restoreChecks(LabelLineWrapLayout parent, String savedkey) {
        int labelCount = parent.getChildCount();
        for (int k = 0; k < labelCount; k++) {
            CheckBox labelItem = (CheckBox) parent.getChildAt(k);
            Label label = (Label) labelItem.getTag();
            // Only on a first visit does the server's hastag flag add an id to selectedTagIds.
            // Later visits rely on what the session has already recorded.
            if (TextUtils.isEmpty(savedkey) && TextUtils.equals("1", label.hastag)) {
                labelItem.setChecked(true);
                selectedTagIds.add(label.tagid);
            }
            // A box is restored when its tagid matches any selected id. Only then is the category
            // tab's checkbox set, and adapter.check is called only if that checkbox was not
            // already checked.
            for (String id : selectedTagIds) {
                if (TextUtils.equals(id, label.tagid)) {
                    labelItem.setChecked(true);
                    checkedBoxes.add(labelItem);
                    View tabView = lvLabelType.getAdapter().getView(selectedPosition, null, lvLabelType);
                    CheckBox cbSelected = (CheckBox) tabView.findViewById(R.id.custom_label_selected_cb);
                    if (!cbSelected.isChecked()) {
                        cbSelected.setChecked(true);
                        typeAdapter.check(cbSelected.getTag().toString());
                    }
                }
            }
        }
    }

    /**
     * 分类Tab点击事件处理
     */
    @OnItemClick(R.id.custom_label_lv_type)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Clicking the category that is already selected does nothing.
            if (selectedPosition != position) {
                selectedPosition = position;
                typeAdapter.setSelectedPosition(position);
                typeAdapter.notifyDataSetChanged();
                // Marks the category being left as visited before typeId and typeName switch to
                // the new one.
                savedStates.put(typeName, typeName);
                LabelType typeItem = typeAdapter.getList().get(position);
                typeId = typeItem.typeid;
                typeName = typeItem.typename;
                // A missing stored time defaults to now, so it counts as today and the count is
                // kept.
                boolean isToday = DateUtils.isToday(((Long) PrefsUtils.get(mApplication, "custom_remind_time",
                        Long.valueOf(System.currentTimeMillis()))).longValue());
                if (!isToday) {
                    PrefsUtils.remove(mApplication, "custom_remind_count");
                    PrefsUtils.remove(mApplication, "custom_remind_time");
                }
                int remindCount = (Integer) PrefsUtils.get(mApplication, "custom_remind_count", Integer.valueOf(0));
                // Example: with 2 boxes checked, a stored count of 1 and save_label true, the
                // reminder shows and the count becomes 2. The next switch that day shows nothing,
                // because 2 is not less than 2.
                if (checkedBoxes.size() < 3 && remindCount < 2
                        && (Boolean) PrefsUtils.get(mApplication, "save_label", Boolean.valueOf(false))) {
                    showRemind(remindCount);
                }
                showProgress();
                loadTypeTags();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新加载动画
     */
    final void showProgress() {
        // Only a GONE bar is made visible. An INVISIBLE bar stays as it is.
        if (pbContent.getVisibility() == View.GONE)
            pbContent.setVisibility(View.VISIBLE);
    }

    /**
     * 显示提示
     */
    private void showRemind(int remindCount) {
        tvRemind.setVisibility(View.VISIBLE);
        String tip = tvRemind.getText().toString();
        // A real count shows ISTR441, centred, and stores the count plus one with the current
        // time. NO_COUNT shows ISTR538, aligned to the start, and stores nothing.
        if (remindCount != NO_COUNT) {
            PrefsUtils.put(mApplication, "custom_remind_count", (remindCount + 1));
            PrefsUtils.put(mApplication, "custom_remind_time", System.currentTimeMillis());
            if (TextUtils.isEmpty(tip) || !TextUtils.equals(tip, getString(R.string.ISTR441))) {
                tvRemind.setGravity(Gravity.CENTER);
                tvRemind.setText(getString(R.string.ISTR441));
            }
        } else {
            if (TextUtils.isEmpty(tvRemind.getText()) || !TextUtils.equals(tip, getString(R.string.ISTR538))) {
                tvRemind.setGravity(Gravity.START);
                tvRemind.setText(getString(R.string.ISTR538));
            }
        }
        // Started with a total of 10000 ms and a tick every 1000 ms.
        new RemindCountDown(this, 10000, 1000).start();
    }


    /**
     * 判断是否有未保存的标签
     *
     * @return 真or假
     */
    public boolean hasUnsavedChanges() {
        // Example: with originals {a} and selected {a, b}, b is not in the originals, so the
        // result is true. With originals {a, b}, selected {a} and nothing removed, the result is
        // false.
        return removedTagIds.size() > 0 || !originalTagIds.containsAll(selectedTagIds);
    }

    @OnClick(R.id.custom_label_header_tv)
    public void onIconClick(View view) {
        // The icon path leads to the topic list after the unsaved-changes check. The back paths
        // below clear this flag.
        returnToTopics = true;
        confirmExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // The back key goes to confirmExit instead of super, so the unsaved-changes dialog can
            // appear before leaving.
            case KeyEvent.KEYCODE_BACK:
                returnToTopics = false;
                confirmExit();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onBackClick(View view) {
        returnToTopics = false;
        confirmExit();
    }

    private void confirmExit() {
        if (hasUnsavedChanges()) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("您还有未保存的标签，是否保存？")
                    .setPositiveButton("确定", new PositiveListener(this))
                    .setNegativeButton("取消", new NegativeListener(this)
                    ).show();
        } else {
            finishWithResult();
        }
    }

    final void finishWithResult() {
        // The extras come from labelType, so a category response must have been loaded before this
        // runs. The topic list is started with request code 21.
        if (returnToTopics) {
            Intent intent = new Intent(this, TopicListActivity.class);
            intent.putExtra("group_id", labelType.groupid);
            intent.putExtra("group_name", labelType.groupname);
            intent.putExtra("count_user", labelType.count_user);
            intent.putExtra("count_topic", labelType.count_topic);
            intent.putExtra("group_icon", labelType.groupicon);
            intent.putExtra("group_mname", labelType.groupmname);
            startActivityForResult(intent, 21);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode. A result of 22 means the topic list
        // returned an is_joined extra.
        switch (resultCode) {
            case 22:
                View parentView = lvLabelType.getAdapter().getView(selectedPosition, null, lvLabelType);
                CheckBox checkBox = (CheckBox) parentView.findViewById(R.id.custom_label_selected_cb);
                // The category id is read from the tag on the current tab's checkbox, not from the
                // typeId field.
                String typeId = checkBox.getTag().toString();
                String isJoined = data.getStringExtra("is_joined");
                if (TextUtils.equals("1", isJoined))
                    typeAdapter.check(typeId);
                else
                    typeAdapter.uncheck(typeId);
                // reset clears the session and reloads everything from the server.
                reset();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.custom_label_header_cb)
    public void onChectedAllClick(View view) {
        View itemView = lvLabelType.getAdapter().getView(selectedPosition, null, lvLabelType);
        CheckBox cbLabelType = (CheckBox) itemView.findViewById(R.id.custom_label_selected_cb);
        Iterator<CheckBox> iterator = allCheckBoxes.iterator();
        // The click has already toggled allCheckBox, so isChecked is its new state.
        if (allCheckBox.isChecked()) {
            while (iterator.hasNext()) {
                CheckBox cbLabel = iterator.next();
                if (!isInCurrentType(cbLabel))
                    continue;
                cbLabel.setChecked(true);
                typeAdapter.check(cbLabelType.getTag().toString());
                typeAdapter.notifyDataSetChanged();
                checkedBoxes.add(cbLabel);
                String tagId = ((Label) cbLabel.getTag()).tagid;
                selectedTagIds.add(tagId);
                // Checking an id the user had removed moves it back into originalTagIds, so it no
                // longer counts as a removal.
                if (removedTagIds.contains(tagId)) {
                    removedTagIds.remove(tagId);
                    originalTagIds.add(tagId);
                }
            }
            savedStates.put(ALL_CHECKED_KEY + typeName, typeName);
        } else {
            while (iterator.hasNext()) {
                CheckBox cbLabel = iterator.next();
                if (!isInCurrentType(cbLabel))
                    continue;
                cbLabel.setChecked(false);
                typeAdapter.uncheck(cbLabelType.getTag().toString());
                typeAdapter.notifyDataSetChanged();
                checkedBoxes.remove(cbLabel);
                String tagId = ((Label) cbLabel.getTag()).tagid;
                selectedTagIds.remove(tagId);
                // Unchecking an original id moves it to removedTagIds, which makes
                // hasUnsavedChanges return true.
                if (originalTagIds.contains(tagId)) {
                    removedTagIds.add(tagId);
                    originalTagIds.remove(tagId);
                }
            }
            savedStates.remove(ALL_CHECKED_KEY + typeName);
        }
        // Scrolls the category list only when the current category's row is outside the visible
        // range.
        int position = typeAdapter.getList().indexOf(typeAdapter.getList().get(selectedPosition));
        if (position < lvLabelType.getFirstVisiblePosition() || position > lvLabelType.getLastVisiblePosition())
            lvLabelType.setSelection(position);
    }

    /**
     * Walks up the parent chain and returns true only when the view sits somewhere under llLabel,
     * that is, in the rows shown now.
     */
    private boolean isInCurrentType(View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == llLabel)
                return true;
        }
        return false;
    }

    @OnClick(R.id.custom_label_tv_submit)
    public void onSubmitClick(View view) {
        // Blocks a submit only when nothing is selected and nothing was there to begin with.
        if (selectedTagIds.size() == 0 && originalTagIds.size() == 0) {
            showShortToast("请至少选择一个标签");
        } else {
            submitLabels();
        }
    }

    /**
     * 提交选择的标签
     */
    final void submitLabels() {
        // The originals are merged in first. Example: {b} plus originals {a} gives "b,a", and an
        // empty union gives "".
        selectedTagIds.addAll(originalTagIds);
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = selectedTagIds.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        String url = ApiConfig.baseUrl + this.getString(R.string.murl) + this.getString(R.string.ss10)
                + this.getString(R.string.sevtag1) + this.getString(R.string.sevtag2);

        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getUsername());
        // The category parameter is always "0" here. Only the tag list changes.
        params.put(getString(R.string.pp16), "0");
        params.put(getString(R.string.pp17), builder.toString());
        PostRequest request = new PostRequest(url, params, new SubmitSuccessListener(this), new SubmitErrorListener(this));
        mApplication.addToRequestQueue(request, TAG);
    }

    /**
     * 侧边栏字母变化时滚动到对应分类
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        try {
            // A negative position, from no match or an error, leaves the scroll where it is.
            int position = positionOfSection(s);
            if (position >= 0) {
                // Assumes the ScrollView's first child is a LinearLayout whose child 1 holds one
                // row view per second-level type that has labels.
                LinearLayout parent = (LinearLayout) scrollView.getChildAt(0);
                parent = (LinearLayout) parent.getChildAt(1);
                int index = 0;
                // Turns a row index into a view index by counting the earlier rows that have
                // labels. Example: if rows 0 and 1 are empty and row 2 is the target, the index is
                // 0.
                for (int i = 0; i < position; i++) {
                    if (labelType.rows.get(i).tagrows.size() > 0)
                        index++;
                }
                LinearLayout selectedView = (LinearLayout) parent.getChildAt(index);
                int x, y;
                // Before Honeycomb, getX and getY are not available, so screen coordinates are
                // used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    x = (int) selectedView.getX();
                    y = (int) selectedView.getY();
                    scrollView.scrollTo(x, y);
                } else {
                    int[] location = new int[2];
                    selectedView.getLocationOnScreen(location);
                    x = location[0];
                    y = location[1];
                    scrollView.scrollTo(x, y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找以指定字母开头的分类位置
     */
    public int positionOfSection(String Letter) {
        // Returns the first row whose upper-cased typename2 starts with Letter as given, so a
        // lower-case letter matches nothing. It also returns -1 when nothing matches or labelType
        // is not loaded yet.
        try {
            int rows = labelType.rows.size();
            for (int i = 0; i < rows; i++) {
                if (labelType.rows.get(i).typename2.toUpperCase(Locale.getDefault()).startsWith(Letter))
                    return i;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by TAG, the tag under which all three loaders and submitLabels queue their
        // requests.
        mApplication.cancelAll((Object) TAG);

    }

}
