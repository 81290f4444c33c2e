/*
 * Runs a chat-style assistant screen. On first visibility it binds views, shows a loading bubble
 * and posts an account-only request. showItem and showRow then reveal a Helper's rows one at a
 * time, each at least a second after the latest request or row. After the last row, an input panel
 * chosen by collectInfo.action slides into flContainer, and whatever the user picks goes through
 * sendChoice, which echoes it, appends a loading bubble and posts the next request. Voice input
 * comes back through this fragment's RecognitionListener methods and is posted by submitText,
 * while results from other screens fill collectInfo and resend it.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.speech.VoiceRecognitionService;
import com.flyco.roundview.RoundTextView;
import com.gun0912.tedpermission.TedPermission;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.ui.my.MyDataActivity;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.DynamicTextView;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements RecognitionListener so the recognizer created in startVoiceInput reports audio level,
 * errors, events and results back to this fragment.
 */
public class HelperFragment extends UserVisibleHintFragment implements RecognitionListener {

    /**
     * These are bound in onUserVisible, not in onCreateView, so they stay null until the fragment
     * is first visible with a view.
     */
    @Bind(R.id.helper_rb_star)RatingBar ratingBar;
    @Bind(R.id.helper_lv) ListView mListView;
    @Bind(R.id.helper_fl_container) FrameLayout flContainer;

    /**
     * A non-selectable footer below the chat list; because ListView.getCount includes it,
     * scrollToBottom's last position lands on the footer under the newest bubble.
     */
    View footerView;
    private LayoutInflater inflater;
    /**
     * Conversation rows; whenever a reply is pending, its last entry is a left-side loading bubble
     * that showRow overwrites in place.
     */
    ChatAdapter chatAdapter;
    /**
     * Collect info of the Helper whose panel is on screen; sendChoice(null) and onActivityResult
     * read and fill its param, action, paramval and content.
     */
    Helper.CollectInfo collectInfo;
    View popupView;
    ListView popupListView;
    PopupWindow popupWindow;
    PopupListAdapter popupAdapter;
    /**
     * When true, the next onUserVisible appends a loading bubble and posts an account-only
     * request; it is cleared first so it fires once per setting.
     */
    boolean pendingReload;
    /**
     * Time of the latest request or revealed row; showItem measures the one-second minimum wait
     * from this stamp.
     */
    private long lastRequestTime;
    /**
     * Created on the first showStarDialog call and reused; its window is set up only once, through
     * starDialogWindow.
     */
    Dialog starDialog;
    private Window starDialogWindow;

    /**
     * Also the first-run flag for onUserVisible: while null, views are not bound and no request
     * has been queued.
     */
    MYBApplication app;

    /**
     * One second: the least time a loading bubble stays up before the row that replaces it is
     * shown.
     */
    private static final long REQUEST_DELAY_MS = 1000L * 1L;

    /**
     * Action of the locally built retry prompt; sendChoice treats a link with this action as a
     * plain answer rather than an action submission.
     */
    private static final String ACTION_ERROR = "error";
    private static final String ITEM_TYPE_LOADING = "loading";
    private static final String SIDE_LEFT = "left";
    private static final String KEY_PARAM = "param";
    private static final String KEY_ACTION = "action";
    private static final String KEY_PARAM_VAL = "param_val";
    private static final String KEY_ANSWER = "answer";

    private static final String TAG = LogUtils.makeLogTag(HelperFragment.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; view binding and the first request wait for onUserVisible.
        return inflater.inflate(R.layout.helper_list, container, false);
    }

    @Override
    protected void onUserVisible() {
        // app doubles as a run-once guard: setup happens the first time the fragment is visible
        // with a view, and is tried again on a later visit if getView returned null.
        if (app == null) {
            View rootView = getView();
            if (rootView != null) {
                ButterKnife.bind(this, rootView);
                app = MYBApplication.getInstance();
                inflater = getActivity().getLayoutInflater();
                footerView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.common_tab_bottom, mListView, false);
                // The footer is added before setAdapter, which older platform versions require for
                // ListView headers and footers.
                mListView.addFooterView(footerView, null, false);
                chatAdapter = new ChatAdapter(getActivity());
                // Seeds the list with a left loading bubble that the first row of the reply will
                // overwrite in showRow.
                Helper.Item.Rows rows = new Helper.Item.Rows();
                rows.side = SIDE_LEFT;
                rows.itemtype = ITEM_TYPE_LOADING;
                chatAdapter.addItem(rows);
                mListView.setAdapter(chatAdapter);
                // Stamped just before the request so showItem holds back the first reply row until
                // a full second has passed.
                lastRequestTime = System.currentTimeMillis();
                requestHelperData(null);
            }
        }
        // Appends to the existing conversation instead of clearing it, then restarts with a
        // data-less request carrying only the account values.
        if (pendingReload) {
            pendingReload = false;
            Helper.Item.Rows rows = new Helper.Item.Rows();
            rows.side = SIDE_LEFT;
            rows.itemtype = ITEM_TYPE_LOADING;
            chatAdapter.addItem(rows);
            lastRequestTime = System.currentTimeMillis();
            requestHelperData(null);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * data 为空时只提交账号参数；有 action 时提交 action、param 和 param_val，否则提交 answer
     * @param data
     */
    private void requestHelperData(HashMap<String, String> data) {
        // The endpoint path and every parameter key come from string resources; the three account
        // values are always sent.
        String api = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.robot) + getString(R.string.ss47) +
                getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), app.getAccessKey());
        map.put(getString(R.string.pp43), app.getUserId());
        map.put(getString(R.string.pp45), app.getPassword());
        // Example: action "4" with param p and param_val v adds the R.string.pp27, pp65 and pp66
        // keys with 4, p and v; a missing or empty action adds only the R.string.pp24 key with the
        // answer.
        if (data!=null) {
            String action = data.get(KEY_ACTION);
            if (TextUtils.isEmpty(action)) {
                map.put(getString(R.string.pp24), data.get(KEY_ANSWER));
            } else {
                map.put(getString(R.string.pp27), action);
                map.put(getString(R.string.pp65), data.get(KEY_PARAM));
                map.put(getString(R.string.pp66), data.get(KEY_PARAM_VAL));
            }
        }
        // Success and failure go to separate listener objects that hold this fragment; the TAG on
        // the request lets onDestroy cancel everything this screen queued.
        PostRequest request =
                new PostRequest(api, map, new HelperResponseListener(this),
                        new HelperErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    void showRetryMessage(String messageContent) {
        // Builds a one-row Helper locally, without any request; since totalCount is 1, index 0 is
        // also the last row, so its panel follows straight away.
        final Helper helper = new Helper();
        helper.collectinfo = new Helper.CollectInfo();
        // "error" matches no case in showActionView, so the default select panel shows the single
        // 重试一次 link; bindLink gives it a click because its action is non-empty.
        helper.collectinfo.action = ACTION_ERROR;
        helper.items = new Helper.Item();
        helper.items.totalCount = 1;
        helper.items.rows = new ArrayList<>();
        Helper.Item.Rows rows = new Helper.Item.Rows();
        rows.side = SIDE_LEFT;
        rows.itemtype = "1";
        rows.content = messageContent;
        helper.items.rows.add(rows);
        helper.links = new Helper.Link();
        helper.links.totalCount = 1;
        helper.links.rows = new ArrayList<>();
        Helper.Link.Rows linkRows = new Helper.Link.Rows();
        linkRows.choice = "重试一次";
        linkRows.answer = "";
        linkRows.action = ACTION_ERROR;
        helper.links.rows.add(linkRows);

        showItem(helper, 0);
    }

    final void scrollToBottom() {
        // The count includes the footer, so this scrolls to the footer below the newest bubble.
        mListView.smoothScrollToPosition(mListView.getCount() - 1);
    }

    void showItem(final Helper helper, final int index) {
        // Only the row at totalCount - 1 brings up the action panel; every earlier row chains to
        // the next. totalCount, not rows.size(), decides which row is last.
        boolean actionsVisible = (index == (helper.items.totalCount - 1));
        final Helper.Item.Rows rows = helper.items.rows.get(index);

        // Example: if the stamp is 300 ms old the row waits the remaining 700 ms on a timer; if
        // 1200 ms have passed it shows at once; exactly 1000 ms still takes the timer path with
        // zero wait.
        long dur = System.currentTimeMillis() - lastRequestTime;
        if (dur > REQUEST_DELAY_MS) {
            showRow(rows, actionsVisible, helper, index);
        } else {
            new DelayedRowTimer(this, REQUEST_DELAY_MS - dur, REQUEST_DELAY_MS,
                    rows, actionsVisible, helper, index).start();
        }
    }

    /**
     * @param rows Item.Rows
     * @param actionVisible 是否有action操作
     * @param helper Helper
     * @param index 当前位置
     */
    void showRow(Helper.Item.Rows rows, boolean actionVisible, Helper helper, int index) {
        // Overwrites the trailing loading bubble in place, so the adapter must end with a loading
        // row whenever this runs; every request path and every non-last row append one first.
        chatAdapter.getItems().set(chatAdapter.getCount() - 1, rows);
        // For a non-last row, a fresh loading bubble and a new stamp make the next row wait its
        // own full second. Example: a three-row reply shows row 0 at least a second after the
        // request, then rows 1 and 2 about a second apart.
        if (!actionVisible) {
            Helper.Item.Rows r = new Helper.Item.Rows();
            r.side = SIDE_LEFT;
            r.itemtype = ITEM_TYPE_LOADING;
            chatAdapter.addItem(r);
            lastRequestTime = System.currentTimeMillis();
            showItem(helper, index + 1);
        } else if (helper.links != null) {
            showActionView(helper);
        }
        // Notified after the chained showItem call, which normally only starts a timer, so this
        // refresh shows the filled row and the new loading bubble together.
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * @param helper Helper
     */
    private void showActionView(Helper helper) {
        // Any exception while building a panel, for example a null collectinfo or action, or fewer
        // link rows than totalCount, is printed and the panel is not added.
        try {
            collectInfo = helper.collectinfo;
            // A switch on a String compares with equals, and a null action throws, which the catch
            // below absorbs.
            switch (collectInfo.action) {
                case "2":
                case "3": {
                    final RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
                            R.layout.helper_action_weight, flContainer, false);
                    final MybRulerView rv = (MybRulerView) relativeLayout.
                            findViewById(R.id.helper_action_weight_ruler_view);
                    // Action "2" gives a ruler from 40 to 300 and action "3" one from 3 to 250 in
                    // kg; each default depends on whether app.getSex() is "2".
                    if (TextUtils.equals("2", collectInfo.action)) {
                        rv.setMinScale(40);
                        rv.setMaxScale(300);
                        if (TextUtils.equals("2", app.getSex())) {
                            rv.setDefaultScale(160);
                        } else {
                            rv.setDefaultScale(170);
                        }
                    } else {
                        rv.setUnits("kg");
                        rv.setMinScale(3);
                        rv.setMaxScale(250);
                        if (TextUtils.equals("2", app.getSex())) {
                            rv.setDefaultScale(50);
                        } else {
                            rv.setDefaultScale(60);
                        }
                    }
                    relativeLayout.findViewById(R.id.helper_action_weight_rtv_ok)
                            .setOnClickListener(new WeightConfirmClick(this, rv));
                    addActionView(relativeLayout);
                    break;
                }
                case "4":
                case "17": {
                    final LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                            R.layout.helper_action_date, flContainer, false);
                    final PickerUI pickerYear = (PickerUI) linearLayout.findViewById(R.id.helper_action_date_year);
                    final PickerUI pickerMonth = (PickerUI) linearLayout.findViewById(R.id.helper_action_date_month);
                    final PickerUI pickerDay = (PickerUI) linearLayout.findViewById(R.id.helper_action_date_day);
                    RoundTextView rtvOK = (RoundTextView) linearLayout.findViewById(R.id.helper_action_date_rtv_ok);
                    // The same one-element arrays go to the picker listeners and to
                    // DateConfirmClick, so a value one of them writes is seen by the other.
                    final ArrayList<String> yearList = new ArrayList<>();
                    final ArrayList<String> monthList = new ArrayList<>();
                    final ArrayList<String> dayList = new ArrayList<>();
                    final String[] specificYear = new String[1];
                    final String[] specificMonth = new String[1];
                    final String[] specificDay = new String[1];
                    Calendar calendar = Calendar.getInstance();
                    int yearNow = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from zero, hence the +1 to match the 1 to 12 month
                    // list.
                    int monthNow = calendar.get(Calendar.MONTH) + 1;
                    int dayNow = calendar.get(Calendar.DATE);
                    // Years run from 1900 to the current year inclusive, giving yearNow - 1899
                    // entries.
                    for (int year = 1900; year <= yearNow; year++) {
                        yearList.add(String.valueOf(year));
                    }
                    for (int month = 1; month <= 12; month++) {
                        monthList.add(String.valueOf(month));
                    }
                    // The day list starts with as many days as the current month has; the month
                    // listener is given this list and the day picker.
                    int dayNumMonthNow = DateUtils.getDaysInMonth(yearNow, monthNow);
                    for (int day = 1; day <= dayNumMonthNow; day++) {
                        dayList.add(String.valueOf(day));
                    }
                    pickerYear.setItems(app, yearList);
                    pickerMonth.setItems(app, monthList);
                    pickerDay.setItems(app, dayList);
                    pickerYear.setOnClickItemPickerUIListener(new YearPickListener(this, pickerYear, specificYear));
                    pickerMonth.setOnClickItemPickerUIListener(new MonthPickListener(this, pickerMonth, specificMonth,
                            dayList, specificYear, pickerDay, specificDay));
                    pickerDay.setOnClickItemPickerUIListener(new DayPickListener(this, pickerDay, specificDay));
                    // The holders start at today's date, the same values the default selections
                    // below point at.
                    specificYear[0] = String.valueOf(yearNow);
                    specificMonth[0] = String.valueOf(monthNow);
                    specificDay[0] = String.valueOf(dayNow);
                    rtvOK.setOnClickListener(new DateConfirmClick(this, specificYear, specificMonth, specificDay));
                    // Added directly rather than through addActionView, so this panel gets
                    // DatePickerLayoutListener with its default indexes instead of
                    // ActionViewLayoutListener.
                    flContainer.addView(linearLayout);
                    final boolean[] shown = new boolean[]{true};
                    // Each default index is today's position in its list; example: month 3 sits at
                    // index 2, since the list starts at 1.
                    final int defSelYear = yearList.indexOf(String.valueOf(yearNow));
                    final int defSelMonth = monthList.indexOf(String.valueOf(monthNow));
                    final int defSelDay = dayList.indexOf(String.valueOf(dayNow));
                    // Starts the container one current container height lower and slides it to
                    // rest over 180 ms, as addActionView does.
                    com.nineoldandroids.animation.ObjectAnimator oa = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flContainer, "translationY",
                            new float[]{flContainer.getHeight(), 0.0F});
                    oa.setDuration(180);
                    oa.start();
                    ViewTreeObserver vto2 = flContainer.getViewTreeObserver();
                    vto2.addOnGlobalLayoutListener(new DatePickerLayoutListener(this, shown, pickerYear,
                            defSelYear, pickerMonth, defSelMonth, pickerDay, defSelDay));
                    break;
                }
                case "8": {
                    RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
                            R.layout.helper_action_doctor, flContainer, false);
                    // Kept in fields because onResults later switches this panel from the voice
                    // button to the text box.
                    speakIcon = (ImageView) relativeLayout.findViewById(R.id.helper_action_doctor_iv);
                    inputEdit = (EditText) relativeLayout.findViewById(R.id.helper_action_doctor_edt);
                    voiceButton = (RoundTextView) relativeLayout.findViewById(R.id.helper_action_doctor_rtv);

                    speakIcon.setOnClickListener(new DoctorAvatarClick(this));
                    voiceButton.setOnTouchListener(new DoctorTouchListener(this));
                    inputEdit.setOnEditorActionListener(new DoctorEditorActionListener(this));
                    addActionView(relativeLayout);
                    break;
                }
                case "11": {
                    RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
                            R.layout.helper_action_effect, flContainer, false);
                    TextView tvGood = (TextView) relativeLayout.findViewById(R.id.helper_action_tv_good);
                    TextView tvMedium = (TextView) relativeLayout.findViewById(R.id.helper_action_tv_medium);
                    TextView tvSmall = (TextView) relativeLayout.findViewById(R.id.helper_action_tv_small);
                    TextView tvNone = (TextView) relativeLayout.findViewById(R.id.helper_action_tv_none);
                    TextView tvNoIdea = (TextView) relativeLayout.findViewById(R.id.helper_action_tv_no_idea);
                    // Links map by position onto five fixed labels; links past the fifth are
                    // skipped, and labels past totalCount keep their layout text and get no click
                    // listener.
                    for (int i = 0; i < helper.links.totalCount; i++) {
                        final Helper.Link.Rows rows;
                        switch (i) {
                            case 0: {
                                rows = helper.links.rows.get(i);
                                tvGood.setText(rows.choice);
                                tvGood.setOnClickListener(new EffectGoodClick(this, rows));
                                break;
                            }
                            case 1: {
                                rows = helper.links.rows.get(i);
                                tvMedium.setText(rows.choice);
                                tvMedium.setOnClickListener(new EffectMediumClick(this, rows));
                                break;
                            }
                            case 2: {
                                rows = helper.links.rows.get(i);
                                tvSmall.setText(rows.choice);
                                tvSmall.setOnClickListener(new EffectSmallClick(this, rows));
                                break;
                            }
                            case 3: {
                                rows = helper.links.rows.get(i);
                                tvNone.setText(rows.choice);
                                tvNone.setOnClickListener(new EffectNoneClick(this, rows));
                                break;
                            }
                            case 4: {
                                rows = helper.links.rows.get(i);
                                tvNoIdea.setText(rows.choice);
                                tvNoIdea.setOnClickListener(new EffectNoIdeaClick(this, rows));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    addActionView(relativeLayout);
                    break;
                }
                case "12": {
                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                            R.layout.helper_action_side_effect, flContainer, false);
                    TextView tvNone, tvEase, tvMid, tvSer;
                    tvNone = (TextView) linearLayout.findViewById(R.id.helper_action_tv_none);
                    tvEase = (TextView) linearLayout.findViewById(R.id.helper_action_tv_ease);
                    tvMid = (TextView) linearLayout.findViewById(R.id.helper_action_tv_medium);
                    tvSer = (TextView) linearLayout.findViewById(R.id.helper_action_tv_serious);
                    // Same positional mapping with four labels; links past the fourth are skipped.
                    for (int i = 0; i < helper.links.totalCount; i++) {
                        final Helper.Link.Rows rows;
                        switch (i) {
                            case 0: { // 无
                                rows = helper.links.rows.get(i);
                                tvNone.setText(rows.choice);
                                tvNone.setOnClickListener(new SideEffectNoneClick(this, rows));
                                break;
                            }
                            case 1: { // 轻
                                rows = helper.links.rows.get(i);
                                tvEase.setText(rows.choice);
                                tvEase.setOnClickListener(new SideEffectEaseClick(this, rows));
                                break;
                            }
                            case 2: { // 中
                                rows = helper.links.rows.get(i);
                                tvMid.setText(rows.choice);
                                tvMid.setOnClickListener(new SideEffectMediumClick(this, rows));
                                break;
                            }
                            case 3: { // 重
                                rows = helper.links.rows.get(i);
                                tvSer.setText(rows.choice);
                                tvSer.setOnClickListener(new SideEffectSeriousClick(this, rows));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    addActionView(linearLayout);
                    break;
                }
                case "22": {
                    RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
                            R.layout.helper_action_drug, flContainer, false);
                    TextView tvOne, tvTwo;
                    CheckBox cbOne, cbTwo;
                    tvOne = (TextView) relativeLayout.findViewById(R.id.helper_action_drug_tv_one);
                    cbOne = (CheckBox) relativeLayout.findViewById(R.id.helper_action_drug_cb_one);
                    tvTwo = (TextView) relativeLayout.findViewById(R.id.helper_action_drug_tv_two);
                    cbTwo = (CheckBox) relativeLayout.findViewById(R.id.helper_action_drug_cb_two);
                    // Each label's listener gets its paired check box; the confirm listener gets
                    // the helper and both boxes.
                    for (int i = 0; i < helper.links.totalCount; i++) {
                        switch (i) {
                            case 0: {
                                tvOne.setText(helper.links.rows.get(i).choice);
                                tvOne.setOnClickListener(new DrugCheckOneClick(this, cbOne));
                                break;
                            }
                            case 1: {
                                tvTwo.setText(helper.links.rows.get(i).choice);
                                tvTwo.setOnClickListener(new DrugCheckTwoClick(this, cbTwo));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    relativeLayout.findViewById(R.id.helper_action_drug_rtv_ok)
                            .setOnClickListener(new DrugConfirmClick(this, helper, cbOne, cbTwo));
                    addActionView(relativeLayout);
                    break;
                }
                case "15":
                case "9":
                case "13":
                case "5":
                case "1":
                case "10":
                case "16":
                // The listed codes and any unlisted action, including the retry prompt's error
                // action, share this panel. Only the first two links are shown: the left label
                // always, the right one made visible only when a second link exists.
                default: {
                    final LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                            R.layout.helper_action_select, flContainer, false);
                    final DynamicTextView tvLeft = (DynamicTextView) linearLayout.findViewById(R.id.helper_action_tv_left);

                    for (int i = 0; i < helper.links.totalCount; i++) {
                        if (i == 0) {
                            bindLink(helper, i, tvLeft);
                        } else if (1 == i) {
                            DynamicTextView tvRight = (DynamicTextView) linearLayout.findViewById(R.id.helper_action_tv_right);
                            tvRight.setVisibility(View.VISIBLE);
                            bindLink(helper, i, tvRight);
                        }
                    }
                    addActionView(linearLayout);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when the action "8" panel is built and read later by onResults.
     */
    EditText inputEdit;
    RoundTextView voiceButton;
    ImageView speakIcon;
    /**
     * Created on the first startVoiceInput call and destroyed in onDestroy.
     */
    SpeechRecognizer speechRecognizer;
    View speechPopup;
    private View waveView;

    final void startVoiceInput() {
        // The first call creates the recognizer bound to VoiceRecognitionService and adds a
        // full-screen speech overlay, hidden, to the activity; every call then shows the overlay.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.
                    createSpeechRecognizer(getActivity(), new ComponentName(
                            getActivity(), VoiceRecognitionService.class));
            speechRecognizer.setRecognitionListener(this);
            speechPopup = View.inflate(getActivity(), R.layout.helper_bd_asr_popup_speech, null);
            waveView = speechPopup.findViewById(R.id.wave);
            speechPopup.setVisibility(View.GONE);
            getActivity().addContentView(speechPopup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        speechPopup.setVisibility(View.VISIBLE);
        // Cancels any session still running before a new one starts listening.
        speechRecognizer.cancel();
        final Intent intent = new Intent();
        putSoundExtras(intent);
        intent.putExtra("vad", "touch");
        speechRecognizer.startListening(intent);
    }

    final void requestRecordPermission() {
        // Asks for RECORD_AUDIO through TedPermission with rationale and denial texts from
        // resources; RecordPermissionListener receives the outcome.
        RecordPermissionListener recordPermissionListener = new RecordPermissionListener(this);
        new TedPermission(getActivity())
                .setPermissionListener(recordPermissionListener)
                .setRationaleMessage(getString(R.string.ISTR640))
                .setDeniedMessage(getString(R.string.ISTR642))
                .setPermissions(new String[]{Manifest.permission.RECORD_AUDIO})
                .check();
    }

    private void bindLink(final Helper helper, final int i, DynamicTextView view) {
        final Helper.Link.Rows rows = helper.links.rows.get(i);
        view.setContent(rows.choice);
        // A link with neither action nor answer is shown as text but gets no listener, so it
        // cannot be chosen.
        if (!TextUtils.isEmpty(rows.action) || !TextUtils.isEmpty(rows.answer))
            view.setOnClickListener(new LinkClickListener(this, rows));
    }

    /**
     * 对语音输入的字符进行提交
     *
     * @param editText EditText
     */
    void submitText(final EditText editText, final String content) {
        // Posts to a different endpoint than requestHelperData, sending the text under the
        // R.string.pp102 key and the fixed flag zhushou=1 along with the account values; the
        // response listener gets both the text and the edit box.
        String api = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.ss71) + getString(R.string.sevtag1) +
                getString(R.string.sevtag2);
        Map<String, String> map = new HashMap<>();
        map.put(getString(R.string.ak), app.getAccessKey());
        map.put(getString(R.string.pp43), app.getUserId());
        map.put(getString(R.string.pp45), app.getPassword());
        map.put(getString(R.string.pp102), content);
        map.put("zhushou", "1");
        PostRequest request =
                new PostRequest(api, map, new SubmitTextResponseListener(this, content, editText),
                        new SubmitTextErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    private void addActionView(View view) {
        // Used by every panel except the date panel; it slides the container up from its current
        // height over 180 ms and attaches ActionViewLayoutListener.
        flContainer.addView(view);
        com.nineoldandroids.animation.ObjectAnimator oa = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flContainer, "translationY",
                new float[]{flContainer.getHeight(), 0.0F});
        oa.setDuration(180);
        oa.start();
        ViewTreeObserver vto2 = flContainer.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ActionViewLayoutListener(this));
    }

    /**
     * @param rows Helper.Link.Rows
     */
    void sendChoice(Helper.Link.Rows rows) {
        // Removes the panel first, so the choice just made can no longer be tapped.
        if (flContainer.getChildCount() > 0) {
            flContainer.removeAllViews();
        }
        final Helper.Item.Rows row = new Helper.Item.Rows();
        HashMap<String, String> map = new HashMap<>();
        // A null rows resends collectInfo, whose paramval and content onActivityResult fills in
        // beforehand; the echo bubble shows content.
        if (rows == null) {
            map.put(KEY_PARAM, collectInfo.param);
            map.put(KEY_ACTION, collectInfo.action);
            map.put(KEY_PARAM_VAL, collectInfo.paramval);
            row.content = collectInfo.content;
        } else {
            // A link with a non-empty action other than error sends action, param and its answer
            // as param_val. Otherwise only the answer goes, so the retry link posts its empty
            // answer.
            if (!TextUtils.isEmpty(rows.action) && !TextUtils.equals(ACTION_ERROR, rows.action)) {
                map.put(KEY_PARAM, rows.param);
                map.put(KEY_ACTION, rows.action);
                map.put(KEY_PARAM_VAL, rows.answer);
            } else {
                map.put(KEY_ANSWER, rows.answer);
            }
            row.content = rows.choice;
        }
        // The user's echo is appended as a right-side text row, followed by a loading bubble for
        // showRow to overwrite with the reply's first row.
        row.itemtype = "1";
        row.side = "right";
        chatAdapter.addItem(row);

        final Helper.Item.Rows r = new Helper.Item.Rows();
        r.side = SIDE_LEFT;
        r.itemtype = ITEM_TYPE_LOADING;
        chatAdapter.addItem(r);
        lastRequestTime = System.currentTimeMillis();
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        requestHelperData(map);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode selects the branch; each handled code copies returned extras into
        // collectInfo before sending it.
        switch (resultCode) {
            // This group and the next behave the same way: param_val and content extras become
            // collectInfo's paramval and content, then go out through sendChoice(null).
            case 62:
            case 64: {
                String paramVal = data.getStringExtra(KEY_PARAM_VAL);
                String title = data.getStringExtra("content");
                collectInfo.paramval = paramVal;
                collectInfo.content = title;
                sendChoice((Helper.Link.Rows)null);
                break;
            }
            case 49:
            case 51:
            case 53:
            case 57:
            case 47: {
                String paramVal = data.getStringExtra(KEY_PARAM_VAL);
                String title = data.getStringExtra("content");
                collectInfo.paramval = paramVal;
                collectInfo.content = title;
                sendChoice((Helper.Link.Rows)null);
                break;
            }
            // This result carries expert_id as the value to send and expert_name as the echoed
            // text.
            case 74: {
                collectInfo.paramval = data.getStringExtra("expert_id");
                collectInfo.content = data.getStringExtra("expert_name");
                sendChoice((Helper.Link.Rows)null);
                break;
            }
            // With empty returned content the value itself is echoed as a right-side symptom row
            // and the request is built here from collectInfo; otherwise it takes the same path as
            // the other codes.
            case 60: {
                String content = data.getStringExtra("content");
                collectInfo.content = content;
                String paramVal = data.getStringExtra("param_val");
                collectInfo.paramval = paramVal;
                if (TextUtils.isEmpty(collectInfo.content)) {
                    flContainer.removeAllViews();
                    final Helper.Item.Rows rows = new Helper.Item.Rows();
                    rows.side = "right";
                    rows.itemtype = "symptom";
                    rows.content = collectInfo.paramval;
                    chatAdapter.addItem(rows);
                    final Helper.Item.Rows r = new Helper.Item.Rows();
                    r.side = SIDE_LEFT;
                    r.itemtype = ITEM_TYPE_LOADING;
                    chatAdapter.addItem(r);
                    lastRequestTime = System.currentTimeMillis();
                    chatAdapter.notifyDataSetChanged();
                    scrollToBottom();
                    HashMap<String, String> map = new HashMap<>();
                    map.put(KEY_PARAM, collectInfo.param);
                    map.put(KEY_ACTION, collectInfo.action);
                    map.put(KEY_PARAM_VAL, collectInfo.paramval);
                    requestHelperData(map);
                } else {
                    sendChoice((Helper.Link.Rows)null);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The generated binder calls this through a debouncing click listener.
     */
    @OnClick(R.id.helper_tv_data)
    public void onDataClick() {
        final Intent intent = new Intent(getActivity(), MyDataActivity.class);
        startActivity(intent);
    }

    /**
     * The dialog is created once and reused. Its window gets the layout after show, because an
     * AlertDialog fills its own content on first show; the layout and button listener are set only
     * on the first call.
     */
    void showStarDialog() {
        if (starDialog == null) {
            starDialog = new AlertDialog.Builder(getActivity()).create();
            starDialog.setCanceledOnTouchOutside(false);
        }
        starDialog.show();
        if (starDialogWindow == null) {
            starDialogWindow = starDialog.getWindow();
            starDialogWindow.setContentView(R.layout.helper_dialog_star);
            starDialogWindow.findViewById(R.id.helper_dialog_star_btn).
                    setOnClickListener(new StarDialogConfirmClick(this));
        }
    }

    public void putSoundExtras(Intent intent) {
        // Puts raw sound resource ids into the recognizer intent under the sound_start, sound_end,
        // sound_success, sound_error and sound_cancel keys.
        intent.putExtra("sound_start",
                R.raw.bdspeech_recognition_start);
        intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
        intent.putExtra("sound_success",
                R.raw.bdspeech_recognition_success);
        intent.putExtra("sound_error",
                R.raw.bdspeech_recognition_error);
        intent.putExtra("sound_cancel",
                R.raw.bdspeech_recognition_cancel);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    /**
     * Key under which onRmsChanged caches the wave view's original height on the view itself.
     */
    private static final int TAG_KEY = -16733695;

    /**
     * Scales the wave bar as original height × rmsdB / 100, with the view's measured width as the
     * floor. Example: 200 px at 30 gives 60 px; at 5 it gives 10 px, raised to the width if that
     * is larger.
     */
    @Override
    public void onRmsChanged(float rmsdB) {
        // Caching the first height matters because each call overwrites the layout height; without
        // it the scaling would compound.
        Integer initHeight = (Integer) waveView.getTag(TAG_KEY);
        if (initHeight == null) {
            initHeight = waveView.getLayoutParams().height;
            waveView.setTag(TAG_KEY, initHeight);
        }
        RelativeLayout.LayoutParams waveParams = (RelativeLayout.LayoutParams) waveView.getLayoutParams();
        waveParams.height = (int) (initHeight * rmsdB * 0.01);
        waveParams.height = Math.max(waveParams.height, waveView.getMeasuredWidth());
        waveView.setLayoutParams(waveParams);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // Picks a message for each known SpeechRecognizer error code; any other code leaves it
        // empty, so the toast shows only its prefix.
        StringBuilder sb = new StringBuilder();
        switch (error) {
            case android.speech.SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case android.speech.SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case android.speech.SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case android.speech.SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            case android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case android.speech.SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case android.speech.SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            default:
                break;
        }
        Toast.makeText(app, "识别失败：" + sb.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResults(Bundle results) {
        // results_recognition is the SpeechRecognizer.RESULTS_RECOGNITION key; the first entry is
        // the top-ranked candidate, and an empty list does nothing.
        ArrayList<String> nbest = results.getStringArrayList("results_recognition");
        if (nbest != null && nbest.size() > 0) {
            String content = nbest.get(0);
            // Switches the doctor panel from voice button to text mode, fills the box with the
            // cursor at the end, and submits the text right away.
            voiceButton.setVisibility(View.GONE);
            inputEdit.setVisibility(View.VISIBLE);
            speakIcon.setImageResource(R.drawable.helper_hosp_speak);
            inputEdit.setText(content);
            inputEdit.setSelection(content.length());
            submitText(inputEdit, content);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        switch (eventType) {
            case 11: // EVENT_ERROR
                // Concatenating with "" turns a missing reason into the text "null" instead of
                // throwing.
                final String reason = params.get("reason") + "";
                LogUtils.log(TAG, "EVENT_ERROR, " + reason);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // app is null if the fragment never finished setup, and then nothing was queued under TAG.
        if (app != null)
            app.cancelAll(TAG);
        // Destroys the recognizer and drops the reference.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }
}
