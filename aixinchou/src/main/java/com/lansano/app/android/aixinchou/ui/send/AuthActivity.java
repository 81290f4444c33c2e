/*
 * Collects, shows and submits the payee details and proof pictures of one project, using a form
 * chosen by a relation code. onCreated reads the project code, the send flag, the type and the
 * relation. initRelation then inflates the matching layout into the ViewStub, binds its views and
 * calls loadProject to fetch saved data, refusal reasons, hint texts and bank cards.
 * Single-picture slots share the pickedImages map: loadPic fills it from server URLs or picker
 * results, and resetImage clears it. The optional proof grid lives in imageAdapter. submit reads
 * the bound views for the current relation and sends text, files and deleted picture ids in one
 * request, then removes local picture files and closes the screen, either at once or after a
 * "manage" bus event.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.model.ApplyProject;
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.model.SuccessTips;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.BankCardAdapter;
import com.lansano.app.android.aixinchou.ui.my.MyAddBankCardActivity;
import com.lansano.app.android.aixinchou.ui.my.OnePhotoPreviewActivity;
import com.lansano.app.android.aixinchou.view.AxcListView;
import com.lansano.app.android.aixinchou.view.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * The screen depends on two codes. type "0" marks isSelf. relation, from "0" to "5", picks the
 * layout and the fields sent. initRelation must run before loadProject or submit, because both
 * switch on relation and use the views it bound. Views that belong to other relations stay null.
 */
public class AuthActivity extends BaseActivity {

    public static final String EXTRA_CAN_EDIT = "can_edit";
    /**
     * Intent extra and saved-state key for isSend; onCreated reads it back from whichever source
     * is present.
     */
    public static final String EXTRA_IS_SEND = "is_send";

    /**
     * Keys into pickedImages, one per picture slot. KEY_ID_CARD is shared by the self and person
     * ID card slots, and KEY_ORGANIZE by the organization and company licence slots. Only one
     * layout is inflated per relation, so each key is used by at most one slot at a time.
     */
    private static final String KEY_ID_CARD = "id_card";
    private static final String KEY_ORGANIZE = "organize";
    private static final String KEY_FAMILY_ID_CARD = "family_id_card";
    private static final String KEY_FAMILY_PAYEE = "family_payee";
    private static final String KEY_FAMILY_BENEFICIARY = "family_beneficiary";
    private static final String KEY_CONSORT_ID_CARD = "consort_id_card";
    private static final String KEY_MARRIAGE_CERTIFICATE = "marriage_certificate";

    /**
     * Request codes for the single-picture picker, one per slot; onActivityResult maps each back
     * to its key and ImageView. They must differ from 1001, which onActivityResult routes to the
     * proof grid instead.
     */
    private static final int REQUEST_FAMILY_ID_CARD = 1;
    private static final int REQUEST_FAMILY_PAYEE = 2;
    private static final int REQUEST_FAMILY_BENEFICIARY = 3;
    private static final int REQUEST_CONSORT_ID_CARD = 4;
    private static final int REQUEST_MARRIAGE_CERTIFICATE = 5;
    private static final int REQUEST_ORGANIZE = 6;
    private static final int REQUEST_SELF_ID_CARD = 7;
    private static final int REQUEST_PERSON_ID_CARD = 8;
    private static final int REQUEST_COMPANY_LICENSE = 9;

    /**
     * Set in onCreated from the intent or from saved state, and sent with every load and submit.
     */
    private String projectCode;
    private String type, relation;
    /**
     * True when type is "0". It switches relation "0" to the phone-only form, and relation "3" to
     * the organization layout that has a refusal line and no proof grid.
     */
    private boolean isSelf;
    /**
     * isSend is sent as is_new and decides whether a successful submit waits for "manage".
     * isPassed becomes true once the server reports a passed state; nothing here sets it back to
     * false, and it makes the form read-only.
     */
    private boolean isSend, isPassed;
    /**
     * Created on the first load that returns at least one card, then refilled with replaceAll on
     * later loads; it stays null while no card has been listed.
     */
    private BankCardAdapter bankCardAdapter;

    @BindView(R.id.send_auth_tv_love_tip)
    TextView mTvLoveTip;
    @BindView(R.id.send_auth_tv_relation)
    TextView mTvRelation;
    @BindView(R.id.send_auth_tv_title)
    TextView mTvTitle;

    /**
     * Save button; once isPassed is true its text becomes back and onClick only finishes.
     */
    @BindView(R.id.send_auth_rtv_save)
    TextView mTvSave;
    @BindView(R.id.send_auth_tv_hint)
    TextView mTvAuthHint;
    @BindView(R.id.send_auth_lv_card)
    AxcListView mLvCard;
    @BindView(R.id.send_auth_tv_card_hint)
    TextView mTvCardHint;

    /**
     * Receives the single relation-specific layout in initRelation. A ViewStub can be inflated
     * only once, so initRelation runs once per activity instance.
     */
    @BindView(R.id.send_auth_vs)
    ViewStub mViewStub;

    /**
     * Phone field of the base layout, used only when relation is "0" and isSelf holds; it is then
     * the only payee field sent.
     */
    @BindView(R.id.send_auth_edt_phone)
    EditText mEdtPhone;

    /**
     * Loading overlay shown from subscription until termination of both the load and the submit
     * request.
     */
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    // ================自己发起====================
    /// 收款人
    private EditText etSelfName, etSelfIdCard, etSelfPhone;
    private ImageView ivSelfIdCard, ivSelfDel;
    // 费用证明说明
    private TextView tvProveHint;
    /**
     * Proof grid, bound only for non-self relation "0" and non-self relation "3"; initPicGrid and
     * showOtherProve require it.
     */
    private RecyclerView rvProve;

    // ================机构发起====================
    /// 收款人
    private EditText etOrganize, etOrganizePhone;
    private ImageView ivOrganize, ivOrganizeDel;
    // 资料错误处理
    private TextView tvOrganizeErr;
    /**
     * Hint under the pictures, bound for relations "1", "2" and "3"; setPicHint writes highlighted
     * text into it.
     */
    private TextView tvPicHint;

    // ================个人/单位发起====================
    private EditText etReturnName, etReturnIdCard, etReturnPhone;
    private ImageView ivPersonIdCard, ivPersonDel;
    /**
     * Hint for relations "4" and "5", filled from the organization or identity remark depending on
     * which of the two is active.
     */
    private TextView tvReturnHint;
    private ImageView ivCompanyLicense, ivCompanyDel;

    /**
     * State of the picture slots, keyed by the KEY_ constants. Each value's path is either a
     * server URL starting with "http" or a local compressed file. loadPic writes entries on the
     * main thread, resetImage removes them, and pickImage, putFile and clearPictures read them.
     */
    private final Map<String, ImageItem> pickedImages = new ArrayMap<>();
    /**
     * Side length in pixels of every picture cell, set at the start of initRelation before any
     * view is sized.
     */
    private int imageSize;
    /**
     * Server pictures placed in the proof grid by initPicGrid. getDeletedPicIds compares this list
     * with the grid to find the removed ones. It stays null when no saved pictures were loaded.
     */
    private List<ImageItem> otherPics;
    /**
     * Adapter of the proof grid. An empty ImageItem at the end is the add cell while fewer than 9
     * items exist. submit reads the grid through putNewFiles and getDeletedPicIds.
     */
    private PhotoGridAdapter imageAdapter;
    /**
     * Set when a bank card screen returns. Later loads then refresh only the title state and the
     * bank cards, and leave the form fields as the user edited them.
     */
    private boolean bankCardAdded;

    /**
     * Set by waitForManage, so that onDestroy unregisters the "manage" listener only when one was
     * registered.
     */
    private boolean notifyManageOnDestroy;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notifyManageOnDestroy) {
            rxBus.unregister("manage");
        }
    }

    /**
     * Builds the launch intent. When type is neither "0" nor "5" and relation is empty, relation
     * defaults to "0": type "1" with a null relation starts with relation "0". For type "0" or
     * "5", an empty relation is passed on unchanged.
     */
    public static void start(Context context, String projectCode, boolean isSend, String type, String relation) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("projectcode", projectCode);
        intent.putExtra(EXTRA_IS_SEND, isSend);
        intent.putExtra("type", type);
        if (!TextUtils.equals(type, "0") && !TextUtils.equals(type, "5") &&
                TextUtils.isEmpty(relation)) {
            relation = "0";
        }
        intent.putExtra("relation", relation);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.send_auth;
    }
    // =================家属======================

    // 错误提示
    private TextView tvFamilyIdCardErr, tvFamilyPayeeErr,
            tvFamilyBeneficiaryErr;
    private EditText etFamilyName, etFamilyIdCard, etFamilyPhone;
    private ImageView ivFamilyIdCard, ivFamilyIdCardDel,
            ivFamilyPayee, ivFamilyPayeeDel, ivFamilyBeneficiaryDel,
            ivFamilyBeneficiary;

    // =============配偶======================
    private EditText etConsortName, etConsortIdCard, etConsortPhone;
    private ImageView ivConsortIdCard, ivConsortIdCardDel,
            ivConsortTwoDel, ivMarriageCertificate;

    // 错误提示
    private TextView tvConsortTwoErr, tvConsortThreeErr,
            tvConsortIdCardErr;

    /**
     * Saved state takes precedence over the intent, so a recreated activity uses the values from
     * onSaveInstanceState. isSelf is not stored; it is recomputed from type on every creation.
     */
    @Override
    protected void onCreated(Bundle state) {
        if (state != null) {
            projectCode = state.getString("projectcode");
            isSend = state.getBoolean(EXTRA_IS_SEND);
            type = state.getString("type");
            relation = state.getString("relation");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
            isSend = getIntent().getBooleanExtra(EXTRA_IS_SEND, false);
            type = getIntent().getStringExtra("type");
            relation = getIntent().getStringExtra("relation");
        }
        isSelf = TextUtils.equals(type, "0");
        initRelation();
    }

    /**
     * Inflates and binds the form for the current relation, then starts the first load. Each case
     * binds only the views of its own layout. All picture cells and delete icons go to one shared
     * ImageClickListener, which dispatches by view id.
     */
    private void initRelation() {
        ScreenUtils screenUtils = ScreenUtils.getInstance(mApp);
        // Three cells per row after taking 35 dp off the screen width. On a 1080 px wide screen
        // where dpToPx(35) returns 105, each cell is (1080 - 105) / 3 = 325 px.
        imageSize = (screenUtils.getScreenWidth() - screenUtils.dpToPx(35)) / 3;

        ImageClickListener listener = new ImageClickListener();
        switch (relation) {
            case "0": {
                // 受助人为本人
                if (isSelf) {
                    mEdtPhone.setVisibility(View.VISIBLE);
                    mTvRelation.setText("收款人是受助人（患者）本人");
                } else {
                    mTvRelation.setText("收款人是本人");
                    // 加载本人自己的界面
                    mViewStub.setLayoutResource(R.layout.send_other_auth_self);
                    mViewStub.inflate();
                    // ============绑定控件开始=============
                    etSelfName = (EditText) findViewById(R.id.send_other_auth_edt_self_name);
                    etSelfIdCard = (EditText) findViewById(R.id.send_other_auth_edt_self_id_card);
                    etSelfPhone = (EditText) findViewById(R.id.send_other_auth_edt_self_phone);

                    ivSelfIdCard = (ImageView) findViewById(R.id.send_other_auth_iv_self_id_card);
                    ivSelfDel = (ImageView) findViewById(R.id.send_other_auth_iv_self_del);
                    ImageView ivSelfIdCardExp = (ImageView) findViewById(R.id.send_other_auth_iv_self_exp);


                    // Sizes the picture and its sample image to the square cell before anything is
                    // loaded into them.
                    setImageSize(ivSelfIdCard, ivSelfIdCardExp);

                    AppUtils.setIdCardKeyListener(etSelfIdCard);

                    // ===========绑定控件结束=================
                    ivSelfIdCard.setOnClickListener(listener);
                    ivSelfDel.setOnClickListener(listener);

                    // 资金用途证明说明
                    TextView tvProveType = (TextView) findViewById(R.id.send_auth_info_tv_type);
                    tvProveType.setText(getString(R.string.fund_use_proof));
                    rvProve = (RecyclerView) findViewById(R.id.send_auth_info_rv);
                    tvProveHint = (TextView) findViewById(R.id.send_auth_info_tv_prove_hint);
                }

                break;
            }
            // Family payee: three pictures (ID card, payee, beneficiary), each with its own delete
            // icon and refusal line.
            case "1": {
                mTvRelation.setText("收款人是受助人（患者）父母/亲兄弟姐妹/子女");
                // 加载家属界面
                mViewStub.setLayoutResource(R.layout.send_auth_family);
                mViewStub.inflate();
                // ===============绑定控件开始=================
                etFamilyName = (EditText) findViewById(R.id.send_auth_edt_family_name);
                etFamilyIdCard = (EditText) findViewById(R.id.send_auth_edt_family_id_card);
                etFamilyPhone = (EditText) findViewById(R.id.send_auth_edt_family_phone);

                ivFamilyIdCard = (ImageView) findViewById(R.id.send_auth_iv_family_id_card);
                ivFamilyIdCardDel = (ImageView) findViewById(R.id.send_auth_iv_family_one_del);
                // 身份证示例
                ImageView ivFamilyIdExp = (ImageView) findViewById(R.id.send_auth_iv_family_id_exp);

                ivFamilyPayee = (ImageView) findViewById(R.id.send_auth_iv_family_payee);
                ivFamilyPayeeDel = (ImageView) findViewById(R.id.send_auth_iv_family_two_del);

                ivFamilyBeneficiary = (ImageView) findViewById(R.id.send_auth_iv_family_beneficiary);
                ivFamilyBeneficiaryDel = (ImageView) findViewById(R.id.send_auth_iv_family_three_del);

                ImageView ivFamilyExp = (ImageView) findViewById(R.id.send_auth_iv_family_exp);

                // 错误处理
                tvFamilyIdCardErr = (TextView) findViewById(R.id.send_auth_family_tv_one_err);
                tvFamilyPayeeErr = (TextView) findViewById(R.id.send_auth_family_tv_two_err);
                tvFamilyBeneficiaryErr = (TextView) findViewById(R.id.send_auth_family_tv_three_err);

                setImageSize(ivFamilyIdCard, ivFamilyIdExp, ivFamilyPayee,
                        ivFamilyBeneficiary, ivFamilyExp);

                // 设置事件
                ivFamilyIdExp.setOnClickListener(v ->
                        OnePhotoPreviewActivity.startWithResId(this, R.mipmap.add_photo_id_card_big));

                ivFamilyExp.setOnClickListener(v ->
                        OnePhotoPreviewActivity.startWithResId(this, R.mipmap.ic_personal_page_big));
                // 身份证键盘
                AppUtils.setIdCardKeyListener(etFamilyIdCard);
                // 提示
                tvPicHint = (TextView) findViewById(R.id.send_auth_tv_pic_hint);
                // ===================绑定控件结束===================
                // 设置监听
                ivFamilyIdCard.setOnClickListener(listener);
                ivFamilyIdCardDel.setOnClickListener(listener);

                ivFamilyPayee.setOnClickListener(listener);
                ivFamilyPayeeDel.setOnClickListener(listener);

                ivFamilyBeneficiary.setOnClickListener(listener);
                ivFamilyBeneficiaryDel.setOnClickListener(listener);
                break;
            }
            // Spouse payee: an ID card picture and a marriage certificate picture, each with a
            // delete icon.
            case "2": {
                mTvRelation.setText("收款人是受助人（患者）配偶");
                // 加载配偶界面
                mViewStub.setLayoutResource(R.layout.send_auth_consort);
                mViewStub.inflate();
                // ================绑定控件开始====================
                etConsortName = (EditText) findViewById(R.id.send_auth_edt_consort_name);
                etConsortIdCard = (EditText) findViewById(R.id.send_auth_edt_consort_id_card);
                etConsortPhone = (EditText) findViewById(R.id.send_auth_edt_consort_phone);

                ivConsortIdCard = (ImageView) findViewById(R.id.send_auth_iv_consort_id_card);
                ivConsortIdCardDel = (ImageView) findViewById(R.id.send_auth_iv_consort_one_del);
                // 身份证示例
                ImageView ivConsortIdExp = (ImageView) findViewById(R.id.send_auth_iv_consort_exp);

                ivMarriageCertificate = (ImageView) findViewById(R.id.send_auth_iv_marriage_certificate);
                ivConsortTwoDel = (ImageView) findViewById(R.id.send_auth_iv_consort_two_del);

                ImageView ivMarriageExp = (ImageView) findViewById(R.id.send_auth_iv_marriage_certificate_exp);

                // 错误提示
                tvConsortIdCardErr = (TextView) findViewById(R.id.send_auth_consort_tv_one_err);
                tvConsortTwoErr = (TextView) findViewById(R.id.send_auth_consort_tv_two_err);
                tvConsortThreeErr = (TextView) findViewById(R.id.send_auth_consort_tv_three_err);

                setImageSize(ivConsortIdCard, ivConsortIdExp, ivMarriageCertificate, ivMarriageExp);
                // 设置事件
                ivConsortIdExp.setOnClickListener(v -> OnePhotoPreviewActivity.startWithResId(this,
                        R.mipmap.add_photo_id_card_big));

                ivMarriageExp.setOnClickListener(v -> OnePhotoPreviewActivity.startWithResId(this,
                        R.mipmap.ic_marriage_certificate_exp));
                // 身份证键盘
                AppUtils.setIdCardKeyListener(etConsortIdCard);
                // 温馨提示
                tvPicHint = (TextView) findViewById(R.id.send_auth_tv_pic_hint);
                // ===================绑定控件结束========================
                // 设置监听
                ivConsortIdCard.setOnClickListener(listener);
                ivConsortIdCardDel.setOnClickListener(listener);
                ivMarriageCertificate.setOnClickListener(listener);
                ivConsortTwoDel.setOnClickListener(listener);
                break;
            }
            // Organization payee. isSelf uses the layout with a refusal line; otherwise a
            // different layout that also carries the proof grid. Both bind the same organize
            // fields, so the listener and sizing after the branch apply to either one.
            case "3": {
                mTvRelation.setText("收款人是组织机构");
                if (isSelf) {
                    // 加载组织界面
                    mViewStub.setLayoutResource(R.layout.send_auth_organize);
                    mViewStub.inflate();
                    // ===========绑定控件开始======================
                    etOrganize = (EditText) findViewById(R.id.send_auth_edt_organize);
                    etOrganizePhone = (EditText) findViewById(R.id.send_auth_edt_organize_phone);
                    ivOrganize = (ImageView) findViewById(R.id.send_auth_iv_organize);
                    ivOrganizeDel = (ImageView) findViewById(R.id.send_auth_iv_organize_del);
                    tvOrganizeErr = (TextView) findViewById(R.id.send_auth_organize_tv_err);
                    // ==========绑定控件结束=====================
                } else {
                    mViewStub.setLayoutResource(R.layout.send_other_auth_organize);
                    mViewStub.inflate();
                    // ============绑定控件开始=============
                    etOrganize = (EditText) findViewById(R.id.send_other_auth_edt_organize);
                    etOrganizePhone = (EditText) findViewById(R.id.send_other_auth_edt_organize_phone);
                    ivOrganize = (ImageView) findViewById(R.id.send_other_auth_iv_organize);
                    ivOrganizeDel = (ImageView) findViewById(R.id.send_other_auth_iv_del);
                    if (!isSelf) {
                        // 资金用途证明
                        TextView tvProveType = (TextView) findViewById(R.id.send_auth_info_tv_type);
                        tvProveType.setText(getString(R.string.fund_use_proof));
                        rvProve = (RecyclerView) findViewById(R.id.send_auth_info_rv);
                        tvProveHint = (TextView) findViewById(R.id.send_auth_info_tv_prove_hint);
                    }
                    // ============绑定控件完成===============
                }
                // 设置监听
                ivOrganize.setOnClickListener(listener);
                ivOrganizeDel.setOnClickListener(listener);
                setImageSize(ivOrganize);

                tvPicHint = (TextView) findViewById(R.id.send_auth_tv_pic_hint);

                break;
            }
            // Relation "4" is a person, with an ID number and an ID card picture. Relation "5" is
            // a company, with a business licence picture. The name, phone and hint fields are
            // looked up after the branch for both.
            case "4":
            case "5": {
                if (TextUtils.equals(relation, "4")) {
                    mTvRelation.setText(getString(R.string.person_initiator));
                    // 加载本人界面
                    mViewStub.setLayoutResource(R.layout.send_auth_person);
                    mViewStub.inflate();
                    // ===============绑定控件开始======================
                    ivPersonIdCard = (ImageView) findViewById(R.id.send_person_auth_iv_id_card);
                    ivPersonDel = (ImageView) findViewById(R.id.send_person_auth_iv_del);

                    ImageView ivPersonExp = (ImageView) findViewById(R.id.send_person_auth_iv_exp);

                    etReturnIdCard = (EditText) findViewById(R.id.send_return_auth_edt_id_card);

                    setImageSize(ivPersonIdCard, ivPersonExp);
                    // 设置事件
                    ivPersonIdCard.setOnClickListener(listener);
                    ivPersonDel.setOnClickListener(listener);
                    // 身份证键盘
                    AppUtils.setIdCardKeyListener(etReturnIdCard);
                    // ===============绑定控件完成=======================
                } else {
                    mTvRelation.setText(getString(R.string.company_initiator));

                    // 加载单位界面
                    mViewStub.setLayoutResource(R.layout.send_auth_company);
                    mViewStub.inflate();
                    // ===================绑定控件开始====================
                    ivCompanyLicense = (ImageView) findViewById(R.id.send_company_auth_iv_business_license);
                    ivCompanyDel = (ImageView) findViewById(R.id.send_company_auth_iv_del);

                    // 设置事件
                    ivCompanyLicense.setOnClickListener(listener);
                    ivCompanyDel.setOnClickListener(listener);
                    setImageSize(ivCompanyLicense);
                    // ===================绑定控件完成=========================
                }

                // 提示
                tvReturnHint = (TextView) findViewById(R.id.send_return_auth_tv_hint);
                etReturnName = (EditText) findViewById(R.id.send_return_auth_edt_name);
                etReturnPhone = (EditText) findViewById(R.id.send_return_auth_edt_phone);

                break;
            }
        }
        // 加载数据
        loadProject();
        AppUtils.setStyledText(mTvCardHint, "（选填，可在余额提现时填写）", Color.parseColor("#858585"));
    }

    /**
     * Sets width and height to imageSize on the existing layout params. It is called during
     * onCreated, before the first layout pass, so no requestLayout call is needed.
     */
    private void setImageSize(ImageView... imageViews) {
        for (ImageView iv : imageViews) {
            iv.getLayoutParams().width = imageSize;
            iv.getLayoutParams().height = imageSize;
        }
    }

    /**
     * Fetches the project's saved payee data, refusal reasons, hint texts and bank cards for the
     * current relation. retryWithAuth receives the same parameter map. The request runs on the io
     * scheduler and is disposed on DESTROY; the result is applied on the main thread. It runs once
     * on start and again after a bank card is added.
     */
    private void loadProject() {
        Map<String, String> map = new ArrayMap<>();
        AppUtils.fillAuthParams(map, mApp);
        map.put("projectcode", projectCode);
        map.put("relation", relation);

        mDataLayer.getApi().editApplyProject(map)
                .retryWhen(AppUtils.retryWithAuth(this, map))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<ApplyProject>) project -> {
            // Any non-zero mErrorCode goes to AppUtils.showServerError and leaves the screen
            // unchanged.
            if (project.mErrorCode == 0) {
                // An addtion_is_pass of 1 or 3 counts as passed. Other values leave isPassed as it
                // was, so a reload cannot turn it back to false.
                if (project.addtion_is_pass == 1
                        || project.addtion_is_pass == 3) {
                    isPassed = true;
                }
                // When passed, the view-only title is set, the save button becomes back, the
                // header remark is shown and the current relation's fields are disabled. Each case
                // disables only views that its layout bound.
                if (isPassed) {
                    mTvTitle.setText(getString(R.string.view_auth));
                    mTvSave.setText(getString(R.string.back));
                    mTvAuthHint.setVisibility(View.VISIBLE);
                    mTvAuthHint.setText(project.header_remark.mContent);
                    // 已通过审核，输入框不可编辑
                    switch (relation) {
                        case "0": {
                            if (isSelf) {
                                disableEditTexts(mEdtPhone);
                            } else {
                                disableEditTexts(etSelfName, etSelfIdCard, etSelfPhone);
                            }
                            break;
                        }
                        case "1": {
                            disableEditTexts(etFamilyName, etFamilyIdCard, etFamilyPhone);
                            break;
                        }
                        case "2": {
                            disableEditTexts(etConsortName, etConsortIdCard, etConsortPhone);
                            break;
                        }
                        case "3": {
                            disableEditTexts(etOrganize, etOrganizePhone);
                            break;
                        }
                        case "4":
                        case "5": {
                            if (TextUtils.equals(relation, "4")) {
                                disableEditTexts(etReturnIdCard, etReturnName, etReturnPhone);
                            } else {
                                disableEditTexts(etReturnName, etReturnPhone);
                            }
                            break;
                        }
                    }
                } else {
                    mTvTitle.setText(getString(R.string.authentication));
                }

                // Fields are filled only while bankCardAdded is false. A reload after adding a
                // bank card therefore keeps the user's unsaved edits and pictures.
                if (!bankCardAdded) {
                    switch (relation) {
                        case "0": {
                            // Saved values are used only when the server's stored relation equals
                            // this screen's relation; data saved under another relation is not
                            // shown.
                            if (TextUtils.equals(relation, project.addtion.relation)) {
                                if (isSelf) {
                                    mEdtPhone.setText(project.addtion.sk_tel);
                                    // setCursor calls length() on the filled value, so the server
                                    // must send a non-null sk_tel here, and a non-null sk_username
                                    // in the other cases.
                                    setCursor(mEdtPhone, project.addtion.sk_tel.length());
                                } else {
                                    etSelfName.setText(project.addtion.sk_username);
                                    setCursor(etSelfName, project.addtion.sk_username.length());
                                    etSelfIdCard.setText(project.addtion.sk_idnum);
                                    etSelfPhone.setText(project.addtion.sk_tel);
                                    // loadPic fills the KEY_ID_CARD slot and its ImageView.
                                    // showIfHasPath reveals the delete icon only when not passed
                                    // and the path is non-empty.
                                    loadPic(project.addtion.sk_pic_iden, KEY_ID_CARD, ivSelfIdCard);
                                    showIfHasPath(project.addtion.sk_pic_iden, ivSelfDel);
                                    // With true, the saved proof pictures go into the grid and
                                    // otherPics is set. With false (the call below), the grid
                                    // holds only the add cell.
                                    showOtherProve(project, true);
                                }
                            } else {
                                if (!isSelf) {
                                    showOtherProve(project, false);
                                }
                            }
                            break;
                        }
                        case "1": {
                            if (TextUtils.equals(relation, project.addtion.relation)) {
                                etFamilyName.setText(project.addtion.sk_username);
                                setCursor(etFamilyName, project.addtion.sk_username.length());
                                etFamilyIdCard.setText(project.addtion.sk_idnum);
                                etFamilyPhone.setText(project.addtion.sk_tel);
                                loadPic(project.addtion.sk_pic_iden, KEY_FAMILY_ID_CARD,
                                        ivFamilyIdCard);
                                showIfHasPath(project.addtion.sk_pic_iden, ivFamilyIdCardDel);
                                loadPic(project.addtion.sk_pic_sk, KEY_FAMILY_PAYEE,
                                        ivFamilyPayee);
                                showIfHasPath(project.addtion.sk_pic_sk, ivFamilyPayeeDel);
                                loadPic(project.addtion.sk_pic_sj, KEY_FAMILY_BENEFICIARY,
                                        ivFamilyBeneficiary);
                                showIfHasPath(project.addtion.sk_pic_sj, ivFamilyBeneficiaryDel);

                                // Each refusal line shows its reason or is hidden when the reason
                                // is empty. sk_basic_reason goes under the ID card,
                                // sk_pic_iden_reason under the payee picture and
                                // sk_pic_relation_reason under the beneficiary picture.
                                setTextOrHide(project.refuse.sk_basic_reason, tvFamilyIdCardErr);
                                setTextOrHide(project.refuse.sk_pic_iden_reason, tvFamilyPayeeErr);
                                setTextOrHide(project.refuse.sk_pic_relation_reason, tvFamilyBeneficiaryErr);
                            }
                            // Runs even when the stored relation differs, so the picture hint is
                            // set on every first load.
                            setPicHint(project.book_pic_remark.mContent, project.book_pic_remark.mKey);
                            break;
                        }
                        case "2": {
                            if (TextUtils.equals(relation, project.addtion.relation)) {
                                etConsortName.setText(project.addtion.sk_username);
                                setCursor(etConsortName, project.addtion.sk_username.length());
                                etConsortIdCard.setText(project.addtion.sk_idnum);
                                etConsortPhone.setText(project.addtion.sk_tel);
                                loadPic(project.addtion.sk_pic_iden, KEY_CONSORT_ID_CARD,
                                        ivConsortIdCard);
                                showIfHasPath(project.addtion.sk_pic_iden, ivConsortIdCardDel);
                                loadPic(project.addtion.sk_pic_marry, KEY_MARRIAGE_CERTIFICATE,
                                        ivMarriageCertificate);
                                showIfHasPath(project.addtion.sk_pic_marry, ivConsortTwoDel);

                                setTextOrHide(project.refuse.sk_basic_reason, tvConsortIdCardErr);
                                setTextOrHide(project.refuse.sk_pic_iden_reason, tvConsortTwoErr);
                                setTextOrHide(project.refuse.sk_pic_relation_reason, tvConsortThreeErr);
                            }
                            setPicHint(project.marry_pic_remark.mContent, project.marry_pic_remark.mKey);
                            break;
                        }
                        case "3": {
                            // hasData tells showOtherProve whether to load the saved proof
                            // pictures. It becomes true only when the stored relation is also "3".
                            boolean hasData = false;
                            if (TextUtils.equals(relation, project.addtion.relation)) {
                                etOrganize.setText(project.addtion.sk_username);
                                setCursor(etOrganize, project.addtion.sk_username.length());
                                etOrganizePhone.setText(project.addtion.sk_tel);
                                loadPic(project.addtion.sk_pic_org, KEY_ORGANIZE, ivOrganize);
                                showIfHasPath(project.addtion.sk_pic_org, ivOrganizeDel);
                                hasData = true;
                                if (isSelf) {
                                    // Only the isSelf organization layout binds tvOrganizeErr; in
                                    // the other layout it stays null.
                                    setTextOrHide(project.refuse.sk_pic_relation_reason, tvOrganizeErr);
                                }
                            }

                            setPicHint(project.org_pic_remark.mContent, project.org_pic_remark.mKey);
                            if (!isSelf) {
                                showOtherProve(project, hasData);
                            }
                            break;
                        }
                        case "4":
                        case "5": {
                            if (TextUtils.equals(relation, project.addtion.relation)) {
                                etReturnName.setText(project.addtion.sk_username);
                                setCursor(etReturnName, project.addtion.sk_username.length());
                                etReturnPhone.setText(project.addtion.sk_tel);

                                // Relation "5" reads the licence from sk_pic_org into
                                // KEY_ORGANIZE. Relation "4" reads sk_idnum and sk_pic_iden into
                                // KEY_ID_CARD. These match the fields submit sends for each.
                                if (TextUtils.equals(relation, "5")) {
                                    loadPic(project.addtion.sk_pic_org, KEY_ORGANIZE, ivCompanyLicense);
                                    showIfHasPath(project.addtion.sk_pic_org, ivCompanyDel);
                                } else {
                                    etReturnIdCard.setText(project.addtion.sk_idnum);
                                    loadPic(project.addtion.sk_pic_iden, KEY_ID_CARD, ivPersonIdCard);
                                    showIfHasPath(project.addtion.sk_pic_iden, ivPersonDel);
                                }
                            }
                            // The hint shows the organization remark for a company and the
                            // identity remark for a person.
                            if (TextUtils.equals(relation, "5"))
                                tvReturnHint.setText(project.org_pic_remark.mContent);
                            else tvReturnHint.setText(project.iden_pic_remark.mContent);
                            break;
                        }
                    }

                    // The love tip, with its keys highlighted in red, is shown only for relations
                    // "0" to "3", and only on loads where bankCardAdded is false.
                    if (!(TextUtils.equals(relation, "4") || TextUtils.equals(relation, "5"))) {
                        mTvLoveTip.setVisibility(View.VISIBLE);
                        AppUtils.setSpanText(mTvLoveTip,
                                project.love_remark.mContent,
                                AppUtils.createSpans(project.love_remark.mKey,
                                        ContextCompat.getColor(mApp, R.color.red)));
                    }
                }

                // 显示银行卡列表
                int count = project.bankcards.size();
                // The bank card list is refreshed on every successful load. With no cards this
                // block is skipped, and an existing adapter keeps its previous list.
                if (count > 0) {
                    if (bankCardAdapter == null) {
                        bankCardAdapter = new BankCardAdapter(this);
                        // The selection mode follows isPassed when the adapter is created. Because
                        // the adapter is created once, the tap-to-edit listener is attached only
                        // on the first load with cards, and only when not passed.
                        bankCardAdapter.setSelectionMode(isPassed);
                        bankCardAdapter.addAll(project.bankcards);
                        mLvCard.setAdapter(bankCardAdapter);
                        if (!isPassed) {
                            mLvCard.setOnItemClickListener((parent, v, position, id) -> {
                                BankCard card = (BankCard) parent.getAdapter().getItem(position);
                                if (card != null) {
                                    MyAddBankCardActivity.startWithBankId(this,
                                            false, card.mCardId);
                                }
                            });
                        }
                    } else {
                        bankCardAdapter.replaceAll(project.bankcards);
                    }
                    // Preselects a card. With no saved card_id and exactly one card, that card is
                    // chosen: one card "A" and an empty card_id selects "A". Otherwise the saved
                    // card_id is used, including an empty one when several cards exist.
                    if (TextUtils.isEmpty(project.addtion.card_id) && count == 1) {
                        bankCardAdapter.setSelectedCardId(project.bankcards.get(0).mCardId);
                    } else {
                        bankCardAdapter.setSelectedCardId(project.addtion.card_id);
                    }
                }
            } else {
                AppUtils.showServerError(project);
            }
        }, (Consumer<Throwable>) error -> {
            ErrorHandler.handleError(error, mApp);
        });
    }

    /**
     * Disables each field in turn. Every argument must be non-null, so callers pass only views
     * bound for the current relation.
     */
    private void disableEditTexts(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setEnabled(false);
        }
    }

    /**
     * A non-empty text makes tv visible with that text. Otherwise tv is set to GONE, so it takes
     * no space in the layout.
     */
    private static void setTextOrHide(String text, TextView tv) {
        if (!TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the caret to the given index, which must not exceed the field's text length; callers
     * pass the length of the text just set.
     */
    private void setCursor(EditText editText, int length) {
        editText.setSelection(length);
    }

    /**
     * Writes text into tvPicHint with the given parts highlighted in green. tvPicHint must already
     * have been bound by initRelation.
     */
    private void setPicHint(String text, List<String> highlightTexts) {
        final int color = ContextCompat.getColor(mApp, R.color.green);
        AppUtils.setSpanText(tvPicHint, text, buildSpans(tvPicHint, highlightTexts, color));
    }

    /**
     * Builds one span per highlight string, in order. Strings containing "点击" also get a click
     * that opens the birth certificate sample. An empty list gives null instead of an empty array,
     * and setSpanText receives that null.
     */
    private SpecialTextUnit[] buildSpans(TextView textView, List<String> highlightTexts, int color) {
        final int size = highlightTexts.size();
        SpecialTextUnit[] spans = size == 0 ? null : new SpecialTextUnit[size];
        for (int i = 0; i < size; i++) {
            String highlightText = highlightTexts.get(i);
            spans[i] = AppUtils.createSpan(highlightText, color);
            if (highlightText.contains("点击")) {
                spans[i].setClickableUnit(new SpecialClickableUnit(textView, (widget, text) -> {
                    OnePhotoPreviewActivity.startWithResId(AuthActivity.this,
                            R.mipmap.ic_birth_certificate_exp);
                }));
            }
        }
        return spans;
    }

    /**
     * Fills the proof hint and builds the proof grid. A missing other_pic_remark hides the hint,
     * but the grid is built either way. markDeletePic decides whether the saved pictures are
     * loaded into it.
     */
    private void showOtherProve(ApplyProject project, boolean markDeletePic) {
        if (project.other_pic_remark != null) {
            AppUtils.setSpanText(tvProveHint,
                    project.other_pic_remark.mContent,
                    AppUtils.createSpans(project.other_pic_remark.mKey,
                            ContextCompat.getColor(mApp, R.color.clr_text)));
        } else {
            tvProveHint.setVisibility(View.GONE);
        }
        initPicGrid(project, markDeletePic);
    }

    /**
     * Creates a new adapter on each call, read-only when isPassed. Saved pictures become
     * ImageItems with the server picid in name and the URL in path. They are also kept in
     * otherPics to track deletions. The add cell is appended only while fewer than 9 items exist,
     * so 9 saved pictures leave no add cell.
     */
    private void initPicGrid(ApplyProject project, boolean markDeletePic) {
        imageAdapter = new PhotoGridAdapter();
        imageAdapter.setReadOnly(isPassed);
        // 处理已存在的
        if (markDeletePic) {
            otherPics = new ArrayList<>();
            for (Pic pic : project.other_pics) {
                ImageItem imageItem = new ImageItem();
                imageItem.name = pic.picid;
                imageItem.path = pic.addr;
                imageAdapter.getImages().add(imageItem);
                otherPics.add(imageItem);
            }
        }
        if (imageAdapter.getImages().size() < 9) {
            imageAdapter.getImages().add(new ImageItem());
        }
        // 图片
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        // The drag manager wraps imageAdapter with both long-press start and move start turned
        // off. The grid shows the wrapped adapter, and the manager is attached after setAdapter.
        final com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager mRecyclerViewDragDropManager =
                new com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setInitiateOnLongPress(false);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        // 包装
        RecyclerView.Adapter adapter = mRecyclerViewDragDropManager.createWrappedAdapter(imageAdapter);
        // 分割线
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.spacing));
        // 设置
        rvProve.addItemDecoration(itemDecoration);
        rvProve.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the three-column grid scrolls with the outer page
        // rather than on its own.
        rvProve.setNestedScrollingEnabled(false);
        rvProve.setAdapter(adapter);
        // 绑定RecyclerView
        mRecyclerViewDragDropManager.setDragEdgeScrollSpeed(2.0f);
        mRecyclerViewDragDropManager.attachRecyclerView(rvProve);
    }

    /**
     * Shared listener for every picture cell and delete icon, dispatching by view id. A delete id
     * calls resetImage with that slot's placeholder and key. A picture id calls pickImage, which
     * previews a filled slot and opens the picker for an empty one.
     */
    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 重设图片
                case R.id.send_auth_iv_family_one_del: {
                    resetImage(ivFamilyIdCard, R.mipmap.add_photo_id_card, ivFamilyIdCardDel,
                            KEY_FAMILY_ID_CARD);
                    break;
                }
                case R.id.send_auth_iv_family_two_del: {
                    resetImage(ivFamilyPayee, R.mipmap.add_photo_payee, ivFamilyPayeeDel,
                            KEY_FAMILY_PAYEE);
                    break;
                }
                case R.id.send_auth_iv_family_three_del: {
                    resetImage(ivFamilyBeneficiary, R.mipmap.add_photo_beneficiary,
                            ivFamilyBeneficiaryDel, KEY_FAMILY_BENEFICIARY);
                    break;
                }
                case R.id.send_auth_iv_consort_one_del: {
                    resetImage(ivConsortIdCard, R.mipmap.add_photo_id_card, ivConsortIdCardDel,
                            KEY_CONSORT_ID_CARD);
                    break;
                }
                case R.id.send_auth_iv_consort_two_del: {
                    resetImage(ivMarriageCertificate, R.mipmap.add_photo_marriage_certificate,
                            ivConsortTwoDel, KEY_MARRIAGE_CERTIFICATE);
                    break;
                }
                case R.id.send_other_auth_iv_self_del: {
                    resetImage(ivSelfIdCard, R.mipmap.add_photo_id_card,
                            ivSelfDel, KEY_ID_CARD);
                    break;
                }
                // Both organization layouts fill the same fields, so either delete id resets the
                // same slot.
                case R.id.send_auth_iv_organize_del:
                case R.id.send_other_auth_iv_del: {
                    resetImage(ivOrganize, R.mipmap.add_photo_organize,
                            ivOrganizeDel, KEY_ORGANIZE);
                    break;
                }
                case R.id.send_person_auth_iv_del: {
                    resetImage(ivPersonIdCard, R.mipmap.add_photo_id_card, ivPersonDel, KEY_ID_CARD);
                    break;
                }
                case R.id.send_company_auth_iv_del: {
                    resetImage(ivCompanyLicense, R.mipmap.add_photo_company, ivCompanyDel, KEY_ORGANIZE);
                    break;
                }
                // 选择图片
                case R.id.send_other_auth_iv_self_id_card: {
                    pickImage(REQUEST_SELF_ID_CARD, KEY_ID_CARD);
                    break;
                }
                case R.id.send_auth_iv_family_id_card: {
                    pickImage(REQUEST_FAMILY_ID_CARD, KEY_FAMILY_ID_CARD);
                    break;
                }
                case R.id.send_auth_iv_family_payee: {
                    pickImage(REQUEST_FAMILY_PAYEE, KEY_FAMILY_PAYEE);
                    break;
                }
                case R.id.send_auth_iv_family_beneficiary: {
                    pickImage(REQUEST_FAMILY_BENEFICIARY, KEY_FAMILY_BENEFICIARY);
                    break;
                }
                case R.id.send_auth_iv_consort_id_card: {
                    pickImage(REQUEST_CONSORT_ID_CARD, KEY_CONSORT_ID_CARD);
                    break;
                }
                case R.id.send_auth_iv_marriage_certificate: {
                    pickImage(REQUEST_MARRIAGE_CERTIFICATE, KEY_MARRIAGE_CERTIFICATE);
                    break;
                }
                // Same logic as pickImage, written inline for both organization picture ids with
                // REQUEST_ORGANIZE.
                case R.id.send_auth_iv_organize:
                case R.id.send_other_auth_iv_organize: {
                    ImageItem imageItem = pickedImages.get(KEY_ORGANIZE);
                    if (imageItem != null && !TextUtils.isEmpty(imageItem.path)) {
                        OnePhotoPreviewActivity.startWithPath(AuthActivity.this, imageItem.path);
                    } else pickImage(REQUEST_ORGANIZE, KEY_ORGANIZE);
                    break;
                }
                case R.id.send_person_auth_iv_id_card: {
                    pickImage(REQUEST_PERSON_ID_CARD, KEY_ID_CARD);
                    break;
                }
                case R.id.send_company_auth_iv_business_license: {
                    pickImage(REQUEST_COMPANY_LICENSE, KEY_ORGANIZE);
                    break;
                }
            }
        }
    }

    /**
     * The entry for key in pickedImages may still be missing while its picture loads. The delete
     * icon is shown only after a path was set, and the file at that path is deleted before the
     * entry is dropped.
     */
    private void resetImage(ImageView imageView, int resId, ImageView ivDel, String key) {
        imageView.setImageResource(resId);
        ivDel.setVisibility(View.GONE);
        ImageItem picked = pickedImages.get(key);
        if (picked != null) {
            BitmapUtils.deleteFiles(picked.path);
        }
        // Removing the key is what lets the next tap on the slot open the picker again instead of
        // a preview.
        pickedImages.remove(key);
    }

    /**
     * The save button closes the screen when passed and submits otherwise. The add-card button
     * opens the add-card screen only when not passed. onActivityResult treats result code 1 as a
     * card added and reloads.
     */
    @OnClick({R.id.send_auth_rtv_save, R.id.send_auth_tv_add_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_auth_rtv_save: {
                if (isPassed) {
                    finish();
                } else {
                    submit();
                }
                break;
            }
            case R.id.send_auth_tv_add_bank_card: {
                if (!isPassed)
                    MyAddBankCardActivity.startWithBankId(AuthActivity.this, true, null);
                break;
            }
        }
    }


    /**
     * Builds the request parameters. They hold the auth fields, projectcode, card_id when a card
     * list exists, relation, and is_new ("1" when isSend, otherwise "0"). Then come the fields and
     * pictures of the current relation. No field is checked here: empty inputs are sent as empty
     * strings after trimming.
     */
    private void submit() {
        Map<String, RequestBody> params = new ArrayMap<>();
        AppUtils.fillAuthBody(params, mApp);
        params.put("projectcode", AppUtils.toTextBody(projectCode));
        // card_id is left out entirely when no bank card was ever listed, because bankCardAdapter
        // is then still null.
        if (bankCardAdapter != null) {
            params.put("card_id", AppUtils.toTextBody(bankCardAdapter.getSelectedCardId()));
        }
        params.put("relation", AppUtils.toTextBody(relation));
        params.put("is_new", AppUtils.toTextBody(isSend ? "1" : "0"));
        switch (relation) {
            case "0": {
                if (isSelf) {
                    params.put("sk_tel", getTextBody(mEdtPhone));
                } else {
                    params.put("sk_username", getTextBody(etSelfName));
                    params.put("sk_idnum", getTextBody(etSelfIdCard));
                    params.put("sk_tel", getTextBody(etSelfPhone));

                    // A slot is sent only when pickedImages has an entry for it; an empty slot
                    // adds no picture field at all.
                    putFile(params, "sk_pic_iden", KEY_ID_CARD);
                    // New local grid files are sent as other_files_preview[] parts and removed
                    // server pictures as del_picid. The isSelf form of relation "0" has no grid
                    // and sends neither.
                    putNewFiles(params);
                    putDelPics(params);
                }
                break;
            }
            case "1": {
                params.put("sk_username", getTextBody(etFamilyName));
                params.put("sk_idnum", getTextBody(etFamilyIdCard));
                params.put("sk_tel", getTextBody(etFamilyPhone));

                putFile(params, "sk_pic_iden", KEY_FAMILY_ID_CARD);
                putFile(params, "sk_pic_sk", KEY_FAMILY_PAYEE);
                putFile(params, "sk_pic_sj", KEY_FAMILY_BENEFICIARY);
                break;
            }
            case "2": {
                params.put("sk_username", getTextBody(etConsortName));
                params.put("sk_idnum", getTextBody(etConsortIdCard));
                params.put("sk_tel", getTextBody(etConsortPhone));

                putFile(params, "sk_pic_iden", KEY_CONSORT_ID_CARD);
                putFile(params, "sk_pic_marry", KEY_MARRIAGE_CERTIFICATE);
                break;
            }
            case "3": {
                params.put("sk_username", getTextBody(etOrganize));
                params.put("sk_tel", getTextBody(etOrganizePhone));

                putFile(params, "sk_pic_org", KEY_ORGANIZE);

                if (!isSelf) {
                    putNewFiles(params);
                    putDelPics(params);
                }
                break;
            }
            case "4":
            case "5": {
                params.put("sk_username", getTextBody(etReturnName));
                params.put("sk_tel", getTextBody(etReturnPhone));

                if (TextUtils.equals(relation, "5")) {
                    putFile(params, "sk_pic_org", KEY_ORGANIZE);
                } else {
                    params.put("sk_idnum", getTextBody(etReturnIdCard));
                    putFile(params, "sk_pic_iden", KEY_ID_CARD);
                }
                break;
            }
        }

        // Uses the same threading, lifecycle binding and loading overlay as loadProject;
        // retryWithAuthBody receives the params map for its retries.
        mDataLayer.getApi().storeApplyProject(params)
                .retryWhen(AppUtils.retryWithAuthBody(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<SuccessTips>) successTips -> {
            // On success, local picture files are deleted first. isSelf posts "manage" and
            // "auth_info" and then finishes. A non-self launch with isSend waits for a "manage"
            // event instead, and all other launches finish at once. A non-zero error code keeps
            // the form and its pictures.
            if (successTips.mErrorCode == 0) {
                clearPictures();
                if (isSelf) {
                    rxBus.post("manage");
                    rxBus.post("auth_info");
                    finish();
                } else if (isSend) {
                    waitForManage();
                } else {
                    finish();
                }
            } else {
                AppUtils.showServerError(successTips);
            }
        }, (Consumer<Throwable>) error -> {
            ErrorHandler.handleError(error, mApp);
        });
    }

    /**
     * 添加其他新增图片
     *
     */
    private void putNewFiles(Map<String, RequestBody> params) {
        // Skips the add cell and any item with an empty path. It also skips server pictures, whose
        // path starts with "http"; their removal is tracked by getDeletedPicIds instead. Each
        // remaining file that exists is sent as an other_files_preview[] part named after the
        // file; missing files are skipped without notice.
        if (imageAdapter.getImages().size() > 0) {
            for (ImageItem item : imageAdapter.getImages()) {
                if (TextUtils.isEmpty(item.path)) {
                    continue;
                }
                if (item.path.startsWith("http")) {
                    continue;
                }
                File file = new File(item.path);
                if (file.exists()) {
                    params.put(AppUtils.buildFormHeader("other_files_preview[]", file.getName()),
                            AppUtils.toImageBody(file));
                }
            }
        }
    }

    /**
     * 添加已删除的ID
     *
     */
    private void putDelPics(Map<String, RequestBody> params) {
        // Sends the removed ids as one JSON array string, so two removed ids travel as a single
        // text field. Nothing is sent when the list is null or empty.
        List<String> ids = getDeletedPicIds();
        if (ids != null && ids.size() > 0) {
            params.put("del_picid", AppUtils.toTextBody(new com.google.gson.Gson().toJson(ids)));
        }
    }

    /**
     * 获取已删除的图片ID
     */
    private List<String> getDeletedPicIds() {
        // Returns null when otherPics was never set, meaning no saved pictures were loaded. A
        // saved picture counts as kept when some grid item has an http path equal to its URL;
        // otherwise its picid, stored in name, is reported. Example: saved p1 at url1 and p2 at
        // url2, with the grid now holding url1 and a local file, gives p2's picid only.
        List<String> ids = null;
        if (imageAdapter.getImages() != null && otherPics != null) {
            ids = new ArrayList<>();
            for (ImageItem pic : otherPics) {
                boolean remained = false;
                // 检测当前图片是否被删掉
                for (ImageItem imageItem : imageAdapter.getImages()) {
                    String url = imageItem.path;
                    // 网络图片路径相同则算没被删除
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")
                            && TextUtils.equals(pic.path, url)) {
                        remained = true;
                        break;
                    }
                }
                if (!remained) {
                    ids.add(pic.name);
                }
            }
        }
        return ids;
    }

    /**
     * Sends the slot named by imageKey under the form key. An http URL goes as plain text; a local
     * path goes as an image part named after the file. A slot without an entry, or a local file
     * that no longer exists, adds nothing.
     */
    private void putFile(Map<String, RequestBody> params, String key, String imageKey) {
        // 根据不同的key，找到对应图片，通过图片路径作为参数
        if (pickedImages.containsKey(imageKey)) {
            String url = pickedImages.get(imageKey).path;
            // 如果是网络图片路径，传字段
            if (url.startsWith("http")) {
                params.put(key, AppUtils.toTextBody(url));
            } else {
                File file = new File(url);
                if (file.exists()) {
                    params.put(AppUtils.buildFormHeader(key, file.getName()),
                            AppUtils.toImageBody(file));
                }
            }
        }
    }

    /**
     * 收到 manage 消息后关闭页面
     *
     */
    private void waitForManage() {
        // Keeps the screen open after a successful submit until a "manage" event arrives on the
        // bus. The flag lets onDestroy drop this listener.
        notifyManageOnDestroy = true;
        rxBus.register("manage", event -> finish());
    }

    @android.support.annotation.NonNull
    private RequestBody getTextBody(TextView tv) {
        // Sends the trimmed text, so an input of only spaces becomes an empty field.
        return AppUtils.toTextBody(tv.getText().toString().trim());
    }

    /**
     * 清除所有图片
     *
     */
    private void clearPictures() {
        // 清除证件照
        for (Map.Entry<String, ImageItem> item : pickedImages.entrySet()) {
            BitmapUtils.deleteFiles(item.getValue().path);
        }
        // 清除图片
        if (imageAdapter != null) {
            BitmapUtils.deleteImages(imageAdapter.getImages());
        }
    }

    /**
     * A filled slot opens a preview of its picture. An empty slot opens the picker in single mode,
     * but only when not passed, so tapping an empty slot of a passed project does nothing.
     * Replacing a picture requires clearing the slot with its delete icon first.
     */
    private void pickImage(int requestCode, String key) {
        ImageItem item = pickedImages.get(key);
        if (item != null && !TextUtils.isEmpty(item.path)) {
            OnePhotoPreviewActivity.startWithPath(AuthActivity.this, item.path);
        } else if (!isPassed) {
            // ImagePicker is used through a shared instance, so single mode is set before every
            // launch from a slot.
            ImagePicker.getInstance().setMultiMode(false);
            startActivityForResult(new Intent(AuthActivity.this,
                    ImageGridActivity.class), requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra
                    ("extra_result_items");
            // 上传单张
            if (requestCode != 1001) {
                // An empty result list leaves the slot unchanged.
                ImageItem imageItem = images.size() > 0 ? images.get(0) : null;
                if (imageItem != null) {
                    String path = imageItem.path;
                    switch (requestCode) {
                        case REQUEST_FAMILY_ID_CARD: {
                            // loadPic compresses the file in the background and records it under
                            // the key when done. The delete icon appears at once, because the path
                            // is already non-empty.
                            loadPic(path, KEY_FAMILY_ID_CARD, ivFamilyIdCard);
                            showIfHasPath(path, ivFamilyIdCardDel);
                            break;
                        }
                        case REQUEST_FAMILY_PAYEE: {
                            loadPic(path, KEY_FAMILY_PAYEE, ivFamilyPayee);
                            showIfHasPath(path, ivFamilyPayeeDel);
                            break;
                        }
                        case REQUEST_FAMILY_BENEFICIARY: {
                            loadPic(path, KEY_FAMILY_BENEFICIARY, ivFamilyBeneficiary);
                            showIfHasPath(path, ivFamilyBeneficiaryDel);
                            break;
                        }
                        case REQUEST_CONSORT_ID_CARD: {
                            loadPic(path, KEY_CONSORT_ID_CARD, ivConsortIdCard);
                            showIfHasPath(path, ivConsortIdCardDel);
                            break;
                        }
                        case REQUEST_MARRIAGE_CERTIFICATE: {
                            loadPic(path, KEY_MARRIAGE_CERTIFICATE, ivMarriageCertificate);
                            showIfHasPath(path, ivConsortTwoDel);
                            break;
                        }
                        // Both organization layouts share REQUEST_ORGANIZE, ivOrganize and
                        // ivOrganizeDel, so one case serves either.
                        case REQUEST_ORGANIZE: {
                            loadPic(path, KEY_ORGANIZE, ivOrganize);
                            showIfHasPath(path, ivOrganizeDel);
                            break;
                        }
                        case REQUEST_SELF_ID_CARD: {
                            loadPic(path, KEY_ID_CARD, ivSelfIdCard);
                            showIfHasPath(path, ivSelfDel);
                            break;
                        }
                        // The person and self ID card slots both use KEY_ID_CARD but fill
                        // different ImageViews; only one of them is bound for a given relation.
                        case REQUEST_PERSON_ID_CARD: {
                            loadPic(path, KEY_ID_CARD, ivPersonIdCard);
                            showIfHasPath(path, ivPersonDel);
                            break;
                        }
                        case REQUEST_COMPANY_LICENSE: {
                            loadPic(path, KEY_ORGANIZE, ivCompanyLicense);
                            showIfHasPath(path, ivCompanyDel);
                            break;
                        }
                    }
                }
            } else if (images != null) {
                // 上传多张，去掉最后一项的加号占位图
                if (imageAdapter.getImages().size() > 0)
                    imageAdapter.getImages().remove(imageAdapter.getImages().size() - 1);
                // 逐张检测
                Observable.fromIterable(images)
                        .filter(imageItem -> imageItem != null && !TextUtils.isEmpty(imageItem.path))
                        .map(imageItem -> {
                            // A picture whose compression fails gets an empty path.
                            String path;
                            try {
                                // Runs on the io scheduler set below, so compression stays off the
                                // main thread. The grid itself changes only in the main-thread
                                // consumer.
                                path = BitmapUtils.compressImage(imageItem.path);
                            } catch (Exception e) {
                                path = null;
                            }
                            imageItem.path = path;
                            return imageItem;
                        })
                        .filter(imageItem -> !TextUtils.isEmpty(imageItem.path))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((ImageItem imageItem) -> {
                    // Items whose compression gives an empty path or fails are dropped, and the
                    // rest still arrive here.
                    imageAdapter.getImages().add(imageItem);
                    // The add cell was removed before the stream started, so each new picture
                    // lands at the end and the grid redraws once per picture.
                    imageAdapter.notifyDataSetChanged();
                }, (Throwable error) -> {
                }, () -> {
                    // 补充ADD项到末位置
                    if (imageAdapter.getImages().size() < 9) {
                        // The add cell is put back only when fewer than 9 pictures are present.
                        imageAdapter.getImages().add(new ImageItem());
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // 图片预览返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
                        .getSerializableExtra("extra_image_items");
                // The list is replaced only when the count changed, as when pictures were removed
                // in preview. The add cell is then re-added below 9.
                if (images != null && imageAdapter.getImages().size() != images.size()) {
                    imageAdapter.getImages().clear();
                    imageAdapter.getImages().addAll(images);
                    if (imageAdapter.getImages().size() < 9) {
                        imageAdapter.getImages().add(new ImageItem());
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 1) {
            // 银行卡添加后刷新
            bankCardAdded = true;
            // bankCardAdded is set before the reload, so the reload refreshes the cards without
            // refilling the form; focus then moves to the card list.
            loadProject();
            mLvCard.requestFocus();
        }
    }

    /**
     * Shows a delete icon for a non-empty path unless passed. It never hides one; resetImage does
     * that.
     */
    private void showIfHasPath(String path, ImageView ivDel) {
        if (!isPassed && !TextUtils.isEmpty(path)) {
            ivDel.setVisibility(View.VISIBLE);
        }
    }

    private void loadPic(final String path, final String key, final ImageView ivIdCard) {
        if (!TextUtils.isEmpty(path)) {
            final ImageItem item = new ImageItem();
            Observable.just(path)
                    .filter(s -> !TextUtils.isEmpty(s))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new io.reactivex.observers.DisposableObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            if (!s.startsWith("http")) {
                                item.path = BitmapUtils.compressImage(s);
                            } else {
                                item.path = s;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            runOnUiThread(() -> ErrorHandler.handleError(t, mApp));
                        }

                        @Override
                        public void onComplete() {
                            runOnUiThread(() -> {
                                // pickedImages is an ArrayMap, which is not synchronized, so it is
                                // written only here on the main thread.
                                pickedImages.put(key, item);
                                String url = item.path;
                                com.bumptech.glide.Glide.with(AuthActivity.this)
                                        .load(url.startsWith("http") ? url : "file://" + url)
                                        .placeholder(R.color.clr_f5)
                                        .error(R.color.clr_f5)
                                        .override(imageSize, imageSize)
                                        .centerCrop()
                                        .into(ivIdCard);
                            });

                        }
                    });
        }
    }

    /**
     * Saves the four values that onCreated reads back. isPassed and the form contents are set
     * again by the load that initRelation starts after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
        outState.putBoolean(EXTRA_IS_SEND, isSend);
        outState.putString("type", type);
        outState.putString("relation", relation);
    }
}
