/*
 * Lets a user fill in a fundraising project's target amount, title, description and pictures, then
 * publish it as a new project or save it over an existing one. onCreated reads the mode, requests
 * the form texts and, in edit mode, the stored project. The picture grid is a draggable
 * RecyclerView: the adapter keeps the items shown, while pics keeps each picture's server address
 * at the same index. Picked pictures are compressed on a worker thread and then uploaded through
 * uploadImage, which reserves a Pic before the upload answers. RxBus handlers keep pics in step
 * with grid deletes and drags and react to other screens, and onDestroy unregisters them.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.tolstykh.textviewrichdrawable.TextViewRichDrawable;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.model.ProjectHint;
import com.lansano.app.android.aixinchou.model.ProjectInfo;
import com.lansano.app.android.aixinchou.model.Remark;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.model.UploadImage;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.GradientDrawableFactory;
import com.lansano.app.android.aixinchou.util.ViewAnimator;
import com.lansano.app.android.aixinchou.view.CommonDialog;
import com.lansano.app.android.aixinchou.view.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.threeten.bp.Instant;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Screen for creating a new project or editing an existing one. A non-empty projectCode means edit
 * mode. `pics` holds, at each grid picture's index, its server-side address that is sent on
 * publish (none until its upload answers), while the adapter holds what the grid shows, plus a
 * trailing empty ImageItem used as the "add" placeholder while there are fewer than 8 items.
 */
public class SendOrEditProjectActivity extends BaseActivity {

    /**
     * Empty or null for a new project. It is set from the intent or saved state, then replaced by
     * the code the server returns after each successful publish, so a later publish from the same
     * screen is sent with it.
     */
    private String projectCode;
    /**
     * True only when the screen was opened through startSend, or restored as such. It is read only
     * by the "manage" handler after a successful edit, which opens the project detail and then
     * clears it.
     */
    private boolean isSend;
    private ArrayList<Pic> pics = new ArrayList<>();

    /**
     * These three remarks are filled by loadProjectHint and stay null until its answer arrives;
     * the provision links and the picture-guide button read them when clicked.
     */
    private Remark projectPromise;
    private Remark projectAgreement;
    private Remark picGuide;

    @BindView(R.id.send_nav_title)
    TextView mTvTitle;
    @BindView(R.id.send_sv)
    ScrollView mScrollView;
    @BindView(R.id.send_tv_green_channel)
    TextView mTvGreenChannel;
    @BindView(R.id.send_tv_money)
    TextView mTvMoney;
    @BindView(R.id.send_edt_money)
    EditText mEdtMoney;
    @BindView(R.id.send_tv_illustrate_example)
    TextView mTvIllustrateExample;
    @BindView(R.id.send_tv_withdraw_hint)
    TextView mTvWithdrawHint;
    @BindView(R.id.send_tv_title)
    TextView mTvProjectTitle;
    @BindView(R.id.send_edt_title)
    EditText mEdtTitle;
    @BindView(R.id.send_tv_title_doubt)
    TextViewRichDrawable mTvTitleDoubt;
    @BindView(R.id.send_tv_title_example)
    TextView mTvTitleExample;
    @BindView(R.id.send_tv_illustrate)
    TextView mTvIllustrate;
    @BindView(R.id.send_edt_content)
    EditText mEdtContent;
    @BindView(R.id.send_tv_illustrate_doubt)
    TextViewRichDrawable mTvIllustrateDoubt;
    @BindView(R.id.send_tv_pic)
    TextView mTvPic;
    @BindView(R.id.send_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.send_tv_pic_doubt)
    TextView mTvPicDoubt;
    @BindView(R.id.send_tv_pic_hint)
    TextView mTvPicHint;
    @BindView(R.id.send_tv_provision)
    TextView mTvProvision;
    @BindView(R.id.send_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.send_tv_drug_hint)
    TextView mTvDrugHint;
    @BindView(R.id.send_tv_publish)
    TextView mTvPublish;
    @BindView(R.id.send_green_channel_shade)
    View mViewShade;
    @BindView(R.id.send_cb_provision)
    CheckBox mCbProvision;
    @BindView(R.id.send_constraint)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * Wrapped by the drag-drop manager in onCreated; this screen changes its item list directly
     * and redraws it with notifyDataSetChanged.
     */
    private ProjectImageAdapter imageAdapter;

    private static final String TAG = SendOrEditProjectActivity.class.getSimpleName();

    /**
     * Opens the screen in edit mode; onCreated reads the code back under the same "projectcode"
     * key, and is_send stays false.
     */
    public static void startWithProjectCode(Context context, String projectCode) {
        Intent intent = new Intent(context, SendOrEditProjectActivity.class);
        intent.putExtra("projectcode", projectCode);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in create mode, with is_send set to true and no project code.
     */
    public static void startSend(Context context) {
        Intent intent = new Intent(context, SendOrEditProjectActivity.class);
        intent.putExtra("is_send", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated screen keeps the code stored
        // by an earlier successful publish rather than the one it was started with.
        if (savedInstanceState != null) {
            isSend = savedInstanceState.getBoolean("is_send");
            projectCode = savedInstanceState.getString("projectcode");
        } else {
            Intent intent = getIntent();
            projectCode = intent.getStringExtra("projectcode");
            isSend = intent.getBooleanExtra("is_send", false);
        }

        mViewShade.setBackgroundDrawable(GradientDrawableFactory.getGradientDrawable(ContextCompat.getColor(mApp, R.color.clr_f5), 8, Gravity.TOP));

        // The scroll view and the publish button become visible only when this request answers
        // with error code 0.
        loadProjectHint();

        // The grid has three columns. Both drag flags are set, so a drag can begin on a long press
        // or on a move.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager mDragDropManager = new com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager();
        mDragDropManager.setInitiateOnLongPress(true);
        mDragDropManager.setInitiateOnMove(true);

        imageAdapter = new ProjectImageAdapter();
        String title;
        // In create mode the grid starts with only the "add" placeholder; in edit mode
        // loadProjectInfo supplies the pictures and the placeholder.
        if (TextUtils.isEmpty(projectCode)) {
            title = "发起项目";
            imageAdapter.getItems().add(new ImageItem());
        } else {
            title = "编辑项目";
            loadProjectInfo();
        }
        mTvTitle.setText(title);

        // The RecyclerView gets the wrapped adapter rather than imageAdapter itself, and
        // attachRecyclerView runs after setAdapter.
        RecyclerView.Adapter adapter = mDragDropManager.createWrappedAdapter(imageAdapter);

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        mDragDropManager.setDragEdgeScrollSpeed(2.0F);
        mDragDropManager.attachRecyclerView(mRecyclerView);

        // The message is the grid index of the deleted picture, and the same index is removed from
        // pics; this handler does not touch the adapter list.
        rxBus.register("rx_bus_pic_delete", o -> {
            RxBusEvent event = (RxBusEvent) o;
            pics.remove(Integer.parseInt(event.rxBusMsg));
            updateDrugHintVisibility();
        });
        rxBus.register("rx_bus_pic_drag", o -> {
            // message is "fromIndex,toIndex"; move the picture accordingly
            String[] indexArray = ((RxBusEvent) o).rxBusMsg.split(",");
            int fromIndex = Integer.parseInt(indexArray[0]);
            int toIndex = Integer.parseInt(indexArray[1]);
            Pic pic = pics.get(fromIndex);
            // When moving forward, the copy is inserted one past the target; then the original is
            // removed, and its index has shifted by one if the insert came before it. With
            // [A,B,C], a move 0→2 adds at 3 to give [A,B,C,A] and removes index 0 to give [B,C,A];
            // a move 2→0 adds at 0 to give [C,A,B,C] and removes index 3 to give [C,A,B].
            pics.add(fromIndex > toIndex ? toIndex : toIndex + 1, pic);
            pics.remove(fromIndex > toIndex ? fromIndex + 1 : fromIndex);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This acts only when some view has focus and the press lands outside all three text
        // fields. The event always goes on to super, so the touched view still receives it.
        View v = getCurrentFocus();
        if (v != null) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (IllAuthActivity.isTouchOutside(mEdtTitle, ev)
                            && IllAuthActivity.isTouchOutside(mEdtContent, ev)
                            && IllAuthActivity.isTouchOutside(mEdtMoney, ev)) {
                        // The money field is the fallback whenever neither the title nor the
                        // content field is focused.
                        if (mEdtTitle.isFocused()) {
                            clearFocusAndHideKeyboard(mEdtTitle);
                        } else if (mEdtContent.isFocused()) {
                            clearFocusAndHideKeyboard(mEdtContent);
                        } else {
                            clearFocusAndHideKeyboard(mEdtMoney);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    private void clearFocusAndHideKeyboard(EditText edt) {
        edt.clearFocus();
        AppUtils.hideSoftInput(mApp, edt);
        // Handing focus to the layout leaves none of the text fields focused after the keyboard
        // hides.
        mConstraintLayout.requestFocus();
    }

    /**
     * Fetches the stored project for edit mode using the auth parameters plus projectcode. It
     * retries through retryWithAuth, shows the loading overlay while running, and drops the answer
     * if the screen is destroyed first.
     */
    private void loadProjectInfo() {
        final ArrayMap<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        map.put("projectcode", projectCode);

        mDataLayer.getApi()
                .editProject(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(projectInfo -> {
                    // A nonzero error code shows the server error and leaves the form unfilled,
                    // while the screen stays open.
                    if (projectInfo.mErrorCode == 0) {
                        ProjectInfo.Data projectInfoData = projectInfo.mData;

                        mEdtMoney.setText(projectInfoData.mMoneyNeed);
                        // Puts the caret at the end of the loaded amount.
                        mEdtMoney.setSelection(projectInfoData.mMoneyNeed.length());
                        mEdtTitle.setText(projectInfoData.mTitle);
                        mEdtContent.setText(projectInfoData.mContent);

                        // pics gets the stored pictures in server order, matching one for one the
                        // grid items added below, so indexes line up from the start.
                        pics.addAll(projectInfoData.mPics);

                        int picSize = projectInfoData.mPics.size();
                        for (int i = 0; i < picSize; i++) {
                            Pic pic = projectInfoData.mPics.get(i);
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = pic.addr;
                            imageItem.name = pic.addr_thumb;
                            // Each item gets the current epoch second plus its index, so items
                            // loaded together get distinct, increasing addTime values.
                            imageItem.addTime = Instant.now().getEpochSecond() + i;
                            imageAdapter.getItems().add(imageItem);
                        }

                        // The grid holds at most 8 items, and the placeholder is added only while
                        // room remains, so 8 stored pictures leave no "add" cell.
                        if (imageAdapter.getItems().size() < 8) {
                            imageAdapter.getItems().add(new ImageItem());
                        }

                        imageAdapter.notifyDataSetChanged();
                        updateDrugHintVisibility();
                    } else {
                        AppUtils.showServerError(projectInfo);
                    }
                }, e -> {
                    // A transport error closes the screen before reporting, so edit mode does not
                    // stay open without the project's data.
                    finish();
                    ErrorHandler.handleError(e, mApp);
                });
    }

    /**
     * Requests the form texts with type "0"; unlike the other requests here, it has no retryWhen.
     * On error code 0 it reveals the form and fills the labels, hints, guides and links; on any
     * other code the form stays hidden.
     */
    private void loadProjectHint() {
        ArrayMap<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        map.put("type", "0");

        mDataLayer.getApi()
                .getProjectAddDoc(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(projectHint -> {
                    if (projectHint.mErrorCode == 0) {
                        mScrollView.setVisibility(View.VISIBLE);
                        mTvPublish.setVisibility(View.VISIBLE);

                        ProjectHint.Data projectHintData = projectHint.mData;

                        // The green channel entry appears only in create mode.
                        if (TextUtils.isEmpty(projectCode)) {
                            mTvGreenChannel.setVisibility(View.VISIBLE);
                            mTvGreenChannel.setText(projectHintData.mHeaderRemark.mContent);
                        }

                        projectAgreement = projectHintData.mProjectAgreement;
                        projectPromise = projectHintData.mProjectPromise;

                        ProjectHint.Data.MoneyRemark moneyRemark = projectHintData.mMoneyRemark;
                        mTvMoney.setText(moneyRemark.mTitle);
                        mEdtMoney.setHint(moneyRemark.mPlaceholder);
                        mTvWithdrawHint.setText(moneyRemark.mRemark);

                        ProjectHint.Data.TitleRemark titleRemark = projectHintData.mTitleRemark;
                        mTvProjectTitle.setText(titleRemark.mTitle);
                        mEdtTitle.setHint(titleRemark.mPlaceholder);

                        ProjectHint.Data.TitleGuide titleGuid = projectHintData.mTitleGuide;
                        int primaryColor = ContextCompat.getColor(mApp, R.color.red);
                        mTvTitleDoubt.setText(titleGuid.mTitle);
                        // The example text is shown with red spans that AppUtils.createSpans
                        // builds from the guide's key list.
                        AppUtils.setSpanText(mTvTitleExample, titleGuid.mContent, AppUtils.createSpans(titleGuid.mKey, primaryColor));

                        ProjectHint.Data.ContentRemark contentRemark = projectHintData.mContentRemark;
                        mTvIllustrate.setText(contentRemark.mTitle);
                        mEdtContent.setHint(contentRemark.mPlaceholder);

                        ProjectHint.Data.ContentGuide contentGuide = projectHintData.mContentGuide;
                        mTvIllustrateDoubt.setText(contentGuide.mTitle);
                        AppUtils.setSpanText(mTvIllustrateExample, contentGuide.mContent, AppUtils.createSpans(contentGuide.mKey, primaryColor));

                        ProjectHint.Data.PicRemark picRemark = projectHintData.mPicRemark;
                        mTvPic.setText(picRemark.mTitle);
                        mTvPicHint.setText(picRemark.mContent);

                        picGuide = projectHintData.mPicGuide;
                        mTvPicDoubt.setText(picGuide.mTitle);

                        // The two bracketed titles become red links inside the provision string:
                        // index 0 opens the agreement and index 1 opens the promise.
                        String provision = getString(R.string.provision);
                        cn.iwgang.simplifyspan.unit.SpecialTextUnit projectTerms = buildLinkSpan(mTvProvision, "《项目发起条款》", 0);
                        cn.iwgang.simplifyspan.unit.SpecialTextUnit promise = buildLinkSpan(mTvProvision, "《发起人承诺书》", 1);
                        AppUtils.setSpanText(mTvProvision, provision, projectTerms, promise);

                        Remark footerRemark = projectHintData.mFooterRemark;
                        // With no keys the footer is plain text; otherwise only the first key
                        // becomes a link that offers to call it.
                        if (footerRemark.mKey == null || footerRemark.mKey.size() <= 0) {
                            mTvPhone.setText(footerRemark.mContent);
                        } else {
                            cn.iwgang.simplifyspan.unit.SpecialTextUnit phone = buildLinkSpan(mTvPhone, footerRemark.mKey.get(0), 2);
                            AppUtils.setSpanText(mTvPhone, footerRemark.mContent, phone);
                        }
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    // index 0: agreement dialog, 1: promise dialog, 2: call the phone number in key
    private cn.iwgang.simplifyspan.unit.SpecialTextUnit buildLinkSpan(TextView textView, String key, int index) {
        // The click handler reads projectPromise and projectAgreement at click time, not when the
        // span is built, so a click before loadProjectHint succeeds passes null. The phone branch
        // asks first and then opens a tel: URI with ACTION_VIEW.
        return AppUtils.createSpan(key, ContextCompat.getColor(this, R.color.red)).setClickableUnit(new cn.iwgang.simplifyspan.unit.SpecialClickableUnit(textView, (view, value) -> {
            if (index == 0) {
                showAgreementDialog();
            } else if (index == 1) {
                CommonDialogFragment.newInstance(projectPromise)
                        .show(getFragmentManager(), TAG);
            } else if (index == 2) {
                new CommonDialog.Builder(this)
                        .setMessage("拨打电话：" + key)
                        .setPositiveListener((dialog, which) -> {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + key)));
                            dialog.dismiss();
                        })
                        .setNegativeListener((dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            }
        }));
    }

    void showAgreementDialog() {
        CommonDialogFragment
                .newInstance(projectAgreement)
                .show(getFragmentManager(), TAG);
    }

    @OnClick({
            R.id.send_tv_green_channel,
            R.id.send_tv_illustrate_doubt,
            R.id.send_tv_pic_doubt,
            R.id.send_tv_title_doubt,
            R.id.send_tv_publish
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_tv_green_channel:
                // Each click registers a handler for "green_channel" before GreenChannelActivity
                // opens. Its message is "title,content,money", split on commas and written into
                // the three fields in that order.
                rxBus.register("green_channel", o -> {
                    String[] strArray = ((RxBusEvent) o).rxBusMsg.split(",");
                    mEdtTitle.setText(strArray[0]);
                    mEdtContent.setText(strArray[1]);
                    mEdtMoney.setText(strArray[2]);
                });
                GreenChannelActivity.start(this);
                break;
            case R.id.send_tv_illustrate_doubt:
                // The example counts as opening when it is currently GONE; the arrow then points
                // up, and toggleView shows or hides it to match.
                boolean mIsIllustrateOpen = mTvIllustrateExample.getVisibility() == View.GONE;
                mTvIllustrateDoubt.setDrawableEndVectorId(mIsIllustrateOpen ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                ViewAnimator.toggleView(this, mTvIllustrateExample, mIsIllustrateOpen);
                break;
            case R.id.send_tv_pic_doubt:
                ImageRemarkDialogFragment.newInstance(picGuide).show(getFragmentManager(), TAG);
                break;
            case R.id.send_tv_title_doubt:
                boolean mIsTitleOpen = mTvTitleExample.getVisibility() == View.GONE;
                mTvTitleDoubt.setDrawableEndVectorId(mIsTitleOpen ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                ViewAnimator.toggleView(this, mTvTitleExample, mIsTitleOpen);
                break;
            case R.id.send_tv_publish:
                // The checks run in order and stop at the first failure: amount present, title
                // present, title at least 2 characters, description present, description at least
                // 10 characters, provision box ticked. The lengths count untrimmed text; for
                // example, a title "A" passes the empty check and fails the length check.
                if (TextUtils.isEmpty(mEdtMoney.getText())) {
                    showInputHint("筹款目标金额");
                } else if (TextUtils.isEmpty(mEdtTitle.getText())) {
                    showInputHint("筹款标题");
                } else if (mEdtTitle.getText().length() < 2) {
                    AxcApplication.showToast("请输入最少2个字的筹款标题");
                } else if (TextUtils.isEmpty(mEdtContent.getText())) {
                    showInputHint("求助说明");
                } else if (mEdtContent.getText().length() < 10) {
                    AxcApplication.showToast("请输入最少10个字的求助说明");
                } else if (!mCbProvision.isChecked()) {
                    AxcApplication.showToast("请同意项目发起条款");
                } else {
                    submitProject();
                }
                break;
        }
    }

    /**
     * Builds the form from the auth parameters, the trimmed texts, a fixed type "0" and duration
     * "30", and projectcode only in edit mode. It posts the form through storeProject with the
     * same retry, lifetime and loading handling as loadProjectInfo.
     */
    private void submitProject() {
        ArrayMap<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        if (!TextUtils.isEmpty(projectCode)) {
            map.put("projectcode", projectCode);
        }
        map.put("title", getTrimmedText(mEdtTitle));
        map.put("content", getTrimmedText(mEdtContent));
        map.put("type", "0");
        map.put("money_need", getTrimmedText(mEdtMoney));
        map.put("duration", "30");

        // The pics field is left out entirely when no picture was uploaded. A picture whose upload
        // has not answered, or failed, has no address and is not sent.
        ArrayList<Pic> uploaded = new ArrayList<>();
        for (Pic pic : pics) {
            if (pic.addr != null) {
                uploaded.add(pic);
            }
        }
        if (uploaded.size() > 0) {
            map.put("pics", new com.google.gson.Gson().toJson(uploaded));
        }

        mDataLayer.getApi()
                .storeProject(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(sendOrEditProject -> {
                    if (sendOrEditProject.mErrorCode == 0) {
                        // On success the grid's items, including the placeholder if present, are
                        // passed to BitmapUtils.deleteImages.
                        if (imageAdapter.getItems().size() > 0) {
                            BitmapUtils.deleteImages(imageAdapter.getItems());
                        }

                        // projectCode is tested before it is overwritten below, so this branch
                        // follows the mode the request was sent in.
                        if (TextUtils.isEmpty(projectCode)) {
                            SendDialogFragment
                                    .newInstance(sendOrEditProject.mProjectcode, sendOrEditProject.mTips.mLoveRemark)
                                    .show(getFragmentManager(), TAG);
                        } else {
                            // The "manage" handler is registered before HintActivity opens. When
                            // it fires, it closes this screen, first opening the project detail if
                            // isSend is still true, and clearing isSend lets that happen at most
                            // once.
                            rxBus.register("manage", o -> {
                                if (isSend) {
                                    isSend = false;
                                    IllProjectDetailActivity.start(this, projectCode);
                                }
                                finish();
                            });
                            HintActivity.start(this, "project_edit_success");
                        }
                        // After this the screen holds the returned code, so a second publish is
                        // sent with it as projectcode.
                        projectCode = sendOrEditProject.mProjectcode;
                    } else {
                        AppUtils.showServerError(sendOrEditProject);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    /**
     * Shared static helper that returns the view's text with leading and trailing whitespace
     * removed; the result is never null.
     */
    @android.support.annotation.NonNull
    public static String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Fills R.string.input_hint_prefix with the name of the missing field.
     */
    private void showInputHint(String key) {
        AxcApplication.showToast(getString(R.string.input_hint_prefix, key));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two results are handled: items picked with request code 1001, and the list returned from
        // the picker's preview; anything else is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1001) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // drop the trailing "add" placeholder before appending the picked images
                    if (imageAdapter.getItems().size() > 0) {
                        imageAdapter.getItems().remove(imageAdapter.getItems().size() - 1);
                    }
                    // Compression runs on a background thread. Adapter changes are made on the UI
                    // thread through runOnUiThread.
                    Observable.fromIterable(images)
                            .subscribeOn(Schedulers.io())
                            .subscribe(image -> {
                                // When compression yields an empty path, that picture is skipped:
                                // it gets no grid item, no Pic and no upload.
                                String path = BitmapUtils.compressImage(image.path);
                                if (!TextUtils.isEmpty(path)) {
                                    runOnUiThread(() -> {
                                        // index is the grid size before this picture is added,
                                        // which is also its index in pics because uploadImage
                                        // appends there first. addTime becomes that index plus
                                        // either now or the picker's own time; for example, the
                                        // third item with a time of 1000 becomes 1002.
                                        final int index = imageAdapter.getItems().size();
                                        if (image.addTime == 0) {
                                            image.addTime = index + Instant.now().getEpochSecond();
                                        } else {
                                            image.addTime = index + image.addTime;
                                        }
                                        // uploadImage runs on the UI thread before the item is
                                        // added, so its Pic lands in pics at the same index as
                                        // this grid item.
                                        uploadImage("other_pics", path);
                                        image.path = path;
                                        imageAdapter.getItems().add(image);
                                        imageAdapter.notifyDataSetChanged();
                                    });
                                }
                            }, e -> runOnUiThread(() -> {
                                // After a compression error the placeholder is restored if room
                                // remains, just as on completion.
                                ErrorHandler.handleError(e, mApp);
                                if (imageAdapter.getItems().size() < 8) {
                                    imageAdapter.getItems().add(new ImageItem());
                                    imageAdapter.notifyDataSetChanged();
                                }
                                updateDrugHintVisibility();
                            }), () -> runOnUiThread(() -> {
                                if (imageAdapter.getItems().size() < 8) {
                                    imageAdapter.getItems().add(new ImageItem());
                                    imageAdapter.notifyDataSetChanged();
                                }
                                updateDrugHintVisibility();
                            }));
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // extra_image_items holds the list that the preview hands back.
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // When the sizes are equal the grid is left as it is; otherwise pics is pruned
                    // and the grid is replaced by the returned list.
                    if (imageAdapter.getItems().size() != images.size()) {
                        // pics drops the pictures deleted in the preview, so it stays in step
                        // with the grid.
                        for (int i = pics.size() - 1; i >= 0; i--) {
                            boolean kept = false;
                            for (ImageItem image : images) {
                                kept |= TextUtils.equals(image.path, imageAdapter.getItems().get(i).path);
                            }
                            if (!kept) {
                                pics.remove(i);
                            }
                        }
                        imageAdapter.getItems().clear();
                        imageAdapter.getItems().addAll(images);
                    }
                    // The placeholder is re-added while fewer than 8 items remain.
                    if (imageAdapter.getItems().size() < 8) {
                        imageAdapter.getItems().add(new ImageItem());
                    }
                    imageAdapter.notifyDataSetChanged();
                    updateDrugHintVisibility();
                }
            }
        }
    }

    /**
     * Appends a new Pic to pics, then uploads the file as multipart if it exists, with the given
     * type and the file under the "file" part. If the file is missing or the upload fails, the Pic
     * keeps no address and submitProject skips it. Uploads show no loading overlay.
     */
    private void uploadImage(String type, String path) {
        File file = new File(path);
        // The picture takes its place in pics now, at the same index as its grid item, so that
        // deleting and dragging by index stay in step however the uploads end.
        Pic pic = new Pic();
        pics.add(pic);
        if (file.exists()) {
            Map<String, RequestBody> body = new ArrayMap<>();
            body.put("type", AppUtils.toTextBody(type));
            body.put(AppUtils.buildFormHeader("file", file.getName()), AppUtils.toImageBody(file));

            mDataLayer.getApi()
                    .uploadPicture(body)
                    .retryWhen(AppUtils.retryWithAuthBody(this, body))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadImage -> {
                        if (uploadImage.mErrorCode == 0) {
                            UploadImage.Data uploadImageData = uploadImage.mData;
                            // On success the picture's place in pics gets the address, and the
                            // grid item whose path is the local file is switched to the server
                            // address and thumbnail.
                            pic.addr = uploadImageData.mAddr;
                            pic.addr_thumb = uploadImageData.mAddrThumb;
                            for (ImageItem imageItem : imageAdapter.getItems()) {
                                if (TextUtils.equals(imageItem.path, path)) {
                                    imageItem.path = uploadImageData.mAddr;
                                    imageItem.name = uploadImageData.mAddrThumb;
                                    imageAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A nonzero code shows the server error, and the reserved Pic keeps no
                            // address.
                            AppUtils.showServerError(uploadImage);
                        }
                    }, e -> ErrorHandler.handleError(e, mApp));
        }
    }

    /**
     * The hint is visible when the grid holds more than one item, for example one picture plus the
     * placeholder; with only the placeholder it is hidden.
     */
    private void updateDrugHintVisibility() {
        if (imageAdapter.getItems().size() > 1) {
            mTvDrugHint.setVisibility(View.VISIBLE);
        } else {
            mTvDrugHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the two mode values are saved here; pics and the grid items are not.
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_send", isSend);
        outState.putString("projectcode", projectCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all four bus keys used here, including "manage" and "green_channel", which are
        // registered only after particular actions.
        rxBus.unregister("manage");
        rxBus.unregister("rx_bus_pic_drag");
        rxBus.unregister("rx_bus_pic_delete");
        rxBus.unregister("green_channel");
    }
}
