/*
 * Shows and edits the identity and proof pictures tied to one projectcode, then submits them to
 * the server. loadAuthInfo fills the form, the picture state and the other-pictures grid from the
 * server, and sets isEditable. Picked images are compressed on a background thread, uploaded
 * through uploadImage, and their server addresses collected in uploadedFields. submitAuthInfo
 * later copies those addresses into the save request. Clicks that touch zhengmingPic1..3 or
 * picAdapter rely on loadAuthInfo having succeeded, because only its success handler assigns them.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.BitmapUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ViewAnimator;
import com.lansano.app.android.aixinchou.model.AuthInfo;
import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.OnePhotoPreviewActivity;
import com.lansano.app.android.aixinchou.view.AxcFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Holds three picture slots (identity, one proof image, a grid of other images), each tracked by a
 * local or server path plus an entry in uploadedFields once uploaded.
 */
public class AuthInfoActivity extends BaseActivity {
    @BindView(R.id.send_auth_info_iv_id_card)
    ImageView mIvIdCard;
    @BindView(R.id.send_auth_info_iv_child)
    ImageView mIvChild;
    @BindView(R.id.send_auth_info_ib_add_id_card)
    ImageButton mIbAddIdCard;
    @BindView(R.id.send_auth_info_ib_add_child)
    ImageButton mIbAddChild;
    @BindView(R.id.send_auth_info_ib_add_prove)
    ImageButton mIbAddProve;
    @BindView(R.id.send_auth_info_tv_title)
    TextView mTvTitle;
    @BindView(R.id.send_auth_info_constraint)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.send_auth_info_btn_switch)
    Button mBtnSwitch;
    @BindView(R.id.send_auth_info_edt_name)
    EditText mEdtName;
    @BindView(R.id.send_auth_info_ib_camera)
    ImageButton mIbCamera;
    @BindView(R.id.send_auth_info_edt_id_card)
    EditText mEdtIdCard;
    @BindView(R.id.send_auth_info_tv_info_error)
    TextView mTvInfoError;
    @BindView(R.id.send_auth_info_constraint_child)
    ConstraintLayout mConstraintChild;
    @BindView(R.id.send_auth_info_constraint_id_card)
    ConstraintLayout mConstraintIdCard;
    @BindView(R.id.send_auth_info_tv_id_card_hint)
    TextView mTvIdCardHint;
    @BindView(R.id.send_auth_info_tv_id_photo)
    TextView mTvIdPhoto;
    @BindView(R.id.send_auth_info_iv_prove)
    ImageView mIvProve;
    @BindView(R.id.send_auth_info_tv_prove_exp)
    TextView mBtnProveExp;
    @BindView(R.id.send_auth_info_tv_prove_data)
    TextView mTvProveData;
    @BindView(R.id.send_auth_info_tv_prove_error)
    TextView mTvProveError;
    @BindView(R.id.send_auth_info_tv_diagnosis_data)
    TextView mTvDiagnosisData;
    @BindView(R.id.send_auth_info_tv_child_exp)
    TextView mBtnChildExp;
    @BindView(R.id.send_auth_info_iv_prove_hint)
    ImageView mIvProveHint;
    @BindView(R.id.send_auth_info_tv_prove_hint)
    TextView mTvProveHint;
    @BindView(R.id.send_auth_info_iv_prove_exp)
    ImageView mIvProveExp;
    @BindView(R.id.send_auth_info_rb_prove)
    RadioButton mRbProve;
    @BindView(R.id.send_auth_info_rb_record)
    RadioButton mRbRecord;
    @BindView(R.id.send_auth_info_rb_brief)
    RadioButton mRbBrief;
    @BindView(R.id.send_auth_info_iv_child_exp)
    ImageView mIvChildExp;
    @BindView(R.id.send_auth_info_rb_birth_certificate)
    RadioButton mRbBirthCertificate;
    @BindView(R.id.send_auth_info_rb_personal_page)
    RadioButton mRbPersonalPage;
    @BindView(R.id.send_auth_info_rv_pic)
    RecyclerView mRecyclerView;
    @BindView(R.id.send_auth_info_tv_save)
    TextView mTvSave;
    @BindView(R.id.send_auth_info_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.axc_fl_progress)
    AxcFrameLayout mFlProgress;
    @BindView(R.id.send_auth_info_tv_supplement)
    TextView mTvSupplement;

    /**
     * Values stored in picType and childType; TYPE_NONE marks an ID card, the other two mark a
     * child patient's document.
     */
    private static final String TYPE_NONE = "0";
    private static final String TYPE_BIRTH_CERTIFICATE = "1";
    private static final String TYPE_PERSONAL_PAGE = "2";
    /**
     * Used both as request codes for pickImages and to route results in onActivityResult and
     * handleSelectedImages; their values equal the PROVE_INDEX ones, so loadAuthInfo can pass a
     * KIND to selectProveType.
     */
    private static final int KIND_FIRST = 0;
    private static final int KIND_SECOND = 1;
    private static final int KIND_THIRD = 2;
    /**
     * Values for proveIndex, the proof tab now shown; proveIndex starts at 0, the first tab.
     */
    private static final int PROVE_INDEX_FIRST = 0;
    private static final int PROVE_INDEX_SECOND = 1;
    private static final int PROVE_INDEX_THIRD = 2;

    private String projectCode;
    //上传身份证明图片的类型，0表示身份证，1表示出生证，2表示个人页
    private String picType;
    //身份证、出生证或个人页的图片
    private String childPicIden;
    //证明、病历、小结的提示文字
    private String proveHint1, proveHint2, proveHint3;
    /**
     * Assigned from the server in loadAuthInfo; addr is later overwritten with a local compressed
     * path when a new picture is picked and cleared to "" when it is deleted.
     */
    private Pic zhengmingPic1, zhengmingPic2, zhengmingPic3;
    /**
     * picSize is the square edge in pixels used for every picture view and every Glide override.
     */
    private int proveIndex, picSize;
    /**
     * isEditable stays false unless the server reports submit status 1, and it decides whether
     * upload and delete buttons are shown.
     */
    private boolean isChildPatient, isEditable, isSend;
    //上传图片后获取的图片地址
    private final Map<String, String> uploadedFields = new HashMap<>();
    //其他图片的本地路径与上传后地址的对应
    private final Map<String, String> otherPicAddrs = new HashMap<>();
    //出生证/个人页
    private String childType = TYPE_BIRTH_CERTIFICATE;
    private ScreenUtils sizeHelper;
    private AuthInfoAdapter picAdapter;

    /**
     * Launcher whose extra keys are read back in onCreated, or from the saved state after
     * recreation.
     */
    public static void start(Context context, String projectCode, boolean isSend) {
        Intent starter = new Intent(context, AuthInfoActivity.class);
        starter.putExtra("projectcode", projectCode);
        starter.putExtra("is_send", isSend);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_auth_info;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // After recreation the two values come from onSaveInstanceState; everything else is
        // reloaded from the server.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
            isSend = savedInstanceState.getBoolean("is_send");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
            isSend = getIntent().getBooleanExtra("is_send", false);
        }

        sizeHelper = ScreenUtils.getInstance(mApp);
        // Two pictures fit side by side; on a screen 1080 px wide where 6 dp is 18 px this gives
        // 540 − 18 = 522 px.
        picSize = sizeHelper.getScreenWidth() / 2 - sizeHelper.dpToPx(6);

        // Sizes are set before loadAuthInfo so the views and the Glide overrides agree on the same
        // square.
        setPicSize(mIvChild, mIvChildExp, mIvProve, mIvProveExp);
        loadAuthInfo();

        AppUtils.setIdCardKeyListener(new EditText[]{mEdtIdCard});

        // Keeps the other_pics JSON in step with the grid: each delete posts the removed path
        // here, and its matching entry is dropped from the list before it reaches submitAuthInfo.
        rxBus.register("delete_image", o -> {
            //监听是否有删除的其他图片
            if (uploadedFields.containsKey("other_pics")) {
                String deletedPicPath = ((RxBusEvent) o).rxBusMsg;
                // A freshly added picture is shown by its local compressed path, so that path is
                // translated to the address the upload returned; server pictures already use their
                // address.
                if (otherPicAddrs.containsKey(deletedPicPath)) {
                    deletedPicPath = otherPicAddrs.get(deletedPicPath);
                }
                // The JSON is parsed, filtered and re-serialized each time; every Pic whose addr
                // equals the path is removed, so duplicates all go.
                List<Pic> picList = new Gson().fromJson(uploadedFields.get("other_pics"),
                        new com.google.gson.reflect.TypeToken<ArrayList<Pic>>() {}.getType());
                for (Iterator<Pic> iterator = picList.iterator(); iterator.hasNext(); ) {
                    Pic pic = iterator.next();
                    if (TextUtils.equals(pic.addr, deletedPicPath)) {
                        iterator.remove();
                    }
                }
                uploadedFields.put("other_pics", new Gson().toJson(picList));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only while the form is editable and some view holds focus; a down touch outside both
        // text fields drops their focus and hides the keyboard.
        if (getCurrentFocus() != null && isEditable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Both checks must be true, so tapping one field while the other is focused
                    // just moves focus.
                    if (IllAuthActivity.isTouchOutside(mEdtName, event)
                            && IllAuthActivity.isTouchOutside(mEdtIdCard, event)) {
                        if (mEdtName.isFocused()) {
                            clearEditFocus(mEdtName);
                        } else if (mEdtIdCard.isFocused()) {
                            clearEditFocus(mEdtIdCard);
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Focus is handed to the root layout so no other field grabs it and reopens the keyboard.
     */
    private void clearEditFocus(EditText editText) {
        editText.clearFocus();
        AppUtils.hideSoftInput(mApp, editText);
        mConstraintLayout.requestFocus();
    }

    /**
     * Layout params are changed in place; views not yet laid out pick the size up at their first
     * layout.
     */
    private void setPicSize(ImageView... views) {
        for (ImageView view : views) {
            view.getLayoutParams().width = picSize;
            view.getLayoutParams().height = picSize;
        }
    }

    /**
     * Fetches the saved auth info and builds the whole form from it; the same params map is passed
     * to retryWithAuth so a retry can reuse it.
     */
    private void loadAuthInfo() {
        final Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        mDataLayer.getApi().editAuthInfo(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(info -> {
                    // A non-zero error code leaves the scroll view hidden and only reports the
                    // server error.
                    if (info.mErrorCode == 0) {
                        if (info.mData.mSubmitStatus == 1) {
                            // isEditable must be set before the calls to refreshUploadButton and
                            // resetUploadView below, since both skip the buttons when it is false.
                            isEditable = true;
                        }
                        // Read-only mode disables both text fields and hides camera and add
                        // buttons; editable mode only reveals the save text.
                        if (!isEditable) {
                            mEdtName.setEnabled(false);
                            mIbCamera.setVisibility(View.GONE);
                            mEdtIdCard.setEnabled(false);
                            mIbAddIdCard.setVisibility(View.GONE);
                            mIbAddChild.setVisibility(View.GONE);
                            mIbAddProve.setVisibility(View.GONE);
                        } else {
                            mTvSave.setVisibility(View.VISIBLE);
                        }

                        mScrollView.setVisibility(View.VISIBLE);
                        AuthInfo.Data.AdditionInfo additionInfo = info.mData.mAdditionInfo;
                        mTvIdPhoto.setText(info.mData.mIdenPicRemark.mTitle);
                        AuthInfo.Data.RefuseInfo refuseInfo = info.mData.mRefuseInfo;
                        // Basic-info and identity-picture refusal reasons share one bullet list,
                        // hidden when both are empty.
                        setBulletText(mTvInfoError, refuseInfo.mSjBasicReason, refuseInfo.mSjPicIdenReason);
                        mTvIdCardHint.setText(info.mData.mIdenPicRemark.mContent);
                        mEdtName.setText(additionInfo.mSjUsername);
                        // Puts the cursor after the loaded name.
                        mEdtName.setSelection(additionInfo.mSjUsername.length());
                        mEdtIdCard.setText(additionInfo.mSjIdnum);
                        picType = additionInfo.mSjPicType;
                        childPicIden = additionInfo.mSjPicIden;
                        // An empty or "0" picture type means an ID card; "1" or "2" means a child
                        // document, for example "2" shows the child section with the personal-page
                        // tab.
                        isChildPatient = !TextUtils.isEmpty(picType) && !TextUtils.equals(TYPE_NONE, picType);
                        if (isChildPatient) {
                            mConstraintIdCard.setVisibility(View.GONE);
                            mConstraintChild.setVisibility(View.VISIBLE);
                            // childType already defaults to the birth certificate, so only the
                            // personal page needs an explicit switch.
                            if (TextUtils.equals(picType, TYPE_PERSONAL_PAGE)) {
                                selectChildType(TYPE_PERSONAL_PAGE);
                            }
                            // An existing identity picture is shown and recorded as uploaded, so
                            // saving without changes sends it back.
                            if (!TextUtils.isEmpty(childPicIden)) {
                                refreshUploadButton(mIvChild, mIbAddChild);
                                loadImageUrl(childPicIden, mIvChild);
                                uploadedFields.put("sj_pic_iden", childPicIden);
                            }
                        } else {
                            if (!TextUtils.isEmpty(childPicIden)) {
                                // A null image makes refreshUploadButton use the ID card delete
                                // style instead of pinning the button to the image.
                                refreshUploadButton(null, mIbAddIdCard);
                                loadImageUrl(childPicIden, mIvIdCard);
                                uploadedFields.put("sj_pic_iden", childPicIden);
                            }
                        }

                        mTvProveData.setText(info.mData.mZhengmingRemark.mTitle);
                        setBulletText(mTvProveError, refuseInfo.mSjPicZhengmingReason);
                        mTvDiagnosisData.setText(info.mData.mZhengmingRemark.mContent);
                        // Each server proof picture that has an address is recorded in
                        // uploadedFields now, so an unchanged save still sends it.
                        zhengmingPic1 = info.mData.mZhengmingPic1;
                        putPicParam("zhengming_pic1", zhengmingPic1);
                        zhengmingPic2 = info.mData.mZhengmingPic2;
                        putPicParam("zhengming_pic2", zhengmingPic2);
                        zhengmingPic3 = info.mData.mZhengmingPic3;
                        putPicParam("zhengming_pic3", zhengmingPic3);
                        proveHint1 = info.mData.mZhengmingRemark1.mContent;
                        proveHint2 = info.mData.mZhengmingRemark2.mContent;
                        proveHint3 = info.mData.mZhengmingRemark3.mContent;
                        // The first proof slot with a picid decides the starting tab; with none,
                        // proveIndex stays 0 and only the first hint and example image are shown.
                        if (!TextUtils.isEmpty(zhengmingPic1.picid)) {
                            selectProveType(KIND_FIRST);
                        } else if (!TextUtils.isEmpty(zhengmingPic2.picid)) {
                            selectProveType(KIND_SECOND);
                        } else if (!TextUtils.isEmpty(zhengmingPic3.picid)) {
                            selectProveType(KIND_THIRD);
                        } else {
                            mTvProveHint.setText(proveHint1);
                            loadResourceImage(R.mipmap.zhengming, mIvProveExp);
                        }
                        mRbProve.setText(info.mData.mZhengmingRemark1.mTitle);
                        mRbRecord.setText(info.mData.mZhengmingRemark2.mTitle);
                        mRbBrief.setText(info.mData.mZhengmingRemark3.mTitle);

                        mTvSupplement.setText(info.mData.mOtherPicRemark.mTitle);
                        //后台传来的其他图片
                        picAdapter = new AuthInfoAdapter(rxBus);
                        picAdapter.setDeletable(isEditable);
                        List<Pic> otherPics = info.mData.mOtherPics;
                        if (otherPics.size() > 0) {
                            String json = new Gson().toJson(otherPics);
                            uploadedFields.put("other_pics", json);

                            for (Pic pic : otherPics) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.name = pic.picid;
                                imageItem.path = pic.addr;
                                picAdapter.getImages().add(imageItem);
                            }
                        }
                        // size is taken before the empty adder item is added, so the read-only
                        // check below sees only real pictures.
                        int size = picAdapter.getImages().size();
                        // An empty ImageItem at the end serves as the add slot while fewer than
                        // six pictures are present.
                        if (isEditable && size < 6) {
                            picAdapter.getImages().add(new ImageItem());
                        }
                        if (!isEditable && size == 0) {
                            mTvSupplement.setVisibility(View.GONE);
                        }
                        // Two-column grid; drag and drop is wrapped in but neither long press nor
                        // movement starts a drag.
                        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                        RecyclerViewDragDropManager mManager = new RecyclerViewDragDropManager();
                        mManager.setInitiateOnLongPress(false);
                        mManager.setInitiateOnMove(false);
                        // The RecyclerView gets the wrapped adapter, while later changes go to
                        // picAdapter and its notifyDataSetChanged.
                        RecyclerView.Adapter wrappedAdapter = mManager.createWrappedAdapter(picAdapter);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setAdapter(wrappedAdapter);
                        mManager.setDragEdgeScrollSpeed(2.0f);
                        mManager.attachRecyclerView(mRecyclerView);
                    } else {
                        AppUtils.showServerError(info);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    /**
     * Builds a fresh Pic from only addr and addr_thumb and stores its JSON under key; an empty
     * addr stores nothing.
     */
    private void putPicParam(String key, Pic pic) {
        if (!TextUtils.isEmpty(pic.addr)) {
            Pic newPic = new Pic();
            newPic.addr = pic.addr;
            newPic.addr_thumb = pic.addr_thumb;
            uploadedFields.put(key, new Gson().toJson(newPic));
        }
    }

    /**
     * 给文本框添加项目符号
     */
    public static void setBulletText(TextView textView, String... texts) {
        // Non-empty texts become "• text" lines joined by newlines, e.g. (null, "B") gives "• B"
        // and ("A", "B") gives "• A" and "• B" on two lines.
        StringBuilder hint = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            if (!TextUtils.isEmpty(text)) {
                // The newline goes only between bullets, never before the first one written.
                if (i > 0 && !TextUtils.isEmpty(hint)) {
                    hint.append("\n");
                }
                hint.append("• ");
                hint.append(text);
            }
        }
        // With no non-empty text the view is hidden instead of showing an empty box.
        if (!TextUtils.isEmpty(hint)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(hint);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.send_auth_info_btn_switch, R.id.send_auth_info_ib_add_id_card, R.id.send_auth_info_iv_id_card,
            R.id.send_auth_info_ib_add_child, R.id.send_auth_info_iv_child, R.id.send_auth_info_ib_add_prove,
            R.id.send_auth_info_iv_prove, R.id.send_auth_info_ib_camera, R.id.send_auth_info_tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_auth_info_btn_switch:
                // Flips between the ID card and the child document sections; the stored picture
                // and picType are not changed here.
                isChildPatient = !isChildPatient;
                String buttonText = isChildPatient ? "患者有身份证点这里" : getString(R.string.patient_is_child);
                mBtnSwitch.setText(buttonText);
                // The ID card section shows exactly when the child section hides.
                ViewAnimator.toggleView(this, mConstraintIdCard, isChildPatient ? false : true);
                ViewAnimator.toggleView(this, mConstraintChild, isChildPatient);

                break;
            case R.id.send_auth_info_ib_add_id_card:
            case R.id.send_auth_info_iv_id_card:
            case R.id.send_auth_info_ib_add_child:
            case R.id.send_auth_info_iv_child:
                // A stored picture counts only if picType matches the section now shown, e.g.
                // picType "1" counts for the birth certificate tab but not for the ID card or
                // personal page.
                if (TextUtils.equals(picType, isChildPatient ? childType : TYPE_NONE)
                        && !TextUtils.isEmpty(childPicIden)) {
                    // Tapping the image previews it; tapping the button deletes it.
                    if (view.getId() == R.id.send_auth_info_iv_id_card
                            || view.getId() == R.id.send_auth_info_iv_child) {
                        OnePhotoPreviewActivity.startWithPath(this, childPicIden);
                    } else {
                        // Clearing picType as well keeps submitAuthInfo from sending a type
                        // without a picture.
                        AppUtils.deleteLocalFile(childPicIden);
                        childPicIden = "";
                        picType = "";
                        if (uploadedFields.containsKey("sj_pic_iden")) {
                            uploadedFields.remove("sj_pic_iden");
                        }
                        if (isChildPatient) {
                            resetUploadView(mIvChild, mIbAddChild);
                        } else {
                            resetIdCardView();
                        }
                    }
                } else {
                    // With no matching picture, a click starts single-image picking, but only when
                    // editable.
                    if (isEditable) {
                        pickImages(KIND_FIRST);
                    }
                }
                break;
            case R.id.send_auth_info_ib_add_prove:
            case R.id.send_auth_info_iv_prove:
                String picPath = null;
                String urlKey = null;
                // proveIndex selects which of the three proof slots this click refers to.
                if (proveIndex == PROVE_INDEX_FIRST) {
                    picPath = zhengmingPic1.addr;
                } else if (proveIndex == PROVE_INDEX_SECOND) {
                    picPath = zhengmingPic2.addr;
                } else if (proveIndex == PROVE_INDEX_THIRD) {
                    picPath = zhengmingPic3.addr;
                }
                if (!TextUtils.isEmpty(picPath)) {
                    if (view.getId() == R.id.send_auth_info_iv_prove) {
                        OnePhotoPreviewActivity.startWithPath(this, picPath);
                    } else {
                        // Deletion clears the slot's addr and its uploaded entry, so
                        // selectProveType later shows the placeholder for that tab.
                        if (proveIndex == PROVE_INDEX_FIRST) {
                            urlKey = "zhengming_pic1";
                            zhengmingPic1.addr = "";
                        } else if (proveIndex == PROVE_INDEX_SECOND) {
                            urlKey = "zhengming_pic2";
                            zhengmingPic2.addr = "";
                        } else if (proveIndex == PROVE_INDEX_THIRD) {
                            urlKey = "zhengming_pic3";
                            zhengmingPic3.addr = "";
                        }
                        if (!TextUtils.isEmpty(urlKey) && uploadedFields.containsKey(urlKey)) {
                            uploadedFields.remove(urlKey);
                        }
                        resetUploadView(mIvProve, mIbAddProve);
                    }
                } else {
                    if (isEditable) {
                        pickImages(KIND_SECOND);
                    }
                }
                break;
            case R.id.send_auth_info_ib_camera:
                // Without a valid OCR token the camera click does nothing.
                if (mApp.ocrTokenValid) {
                    // 身份证拍照
                    Intent intent = new Intent(this, CameraActivity.class);
                    // The capture is written to the file from getOcrImageFile, which
                    // onActivityResult reads back for request code 2.
                    intent.putExtra("outputFilePath",
                            AppUtils.getOcrImageFile(mApp).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardFront");
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.send_auth_info_tv_save:
                submitAuthInfo();
                break;
        }
    }

    /**
     * Opens the picker in single mode; the kind is the request code that onActivityResult routes
     * on.
     */
    private void pickImages(int kind) {
        ImagePicker.getInstance().setMultiMode(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, kind);
    }

    /**
     * Sends the typed fields plus every uploaded address collected in uploadedFields; keys never
     * filled are left out of the request.
     */
    private void submitAuthInfo() {
        final Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("sj_username", mEdtName.getText().toString());
        params.put("sj_idnum", mEdtIdCard.getText().toString());
        // The identity picture is sent only together with a picture type.
        if (!TextUtils.isEmpty(picType)) {
            params.put("sj_pic_type", picType);
            copyUploadedParam(params, "sj_pic_iden");
        }
        copyUploadedParam(params, "zhengming_pic1");
        copyUploadedParam(params, "zhengming_pic2");
        copyUploadedParam(params, "zhengming_pic3");
        copyUploadedParam(params, "other_pics");
        mDataLayer.getApi().storeAuthInfo(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(info -> {
                    // On success the local picture files and grid images are removed, an
                    // "auth_info" event is posted, and the screen closes.
                    if (info.mErrorCode == 0) {
                        BitmapUtils.deleteFiles(childPicIden, zhengmingPic1.addr,
                                zhengmingPic2.addr, zhengmingPic3.addr);
                        BitmapUtils.deleteImages(picAdapter.getImages());
                        rxBus.post("auth_info");
                        finish();
                    } else {
                        AppUtils.showServerError(info);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    /**
     * Copies one uploadedFields entry only if present, so a missing key never becomes an empty
     * parameter.
     */
    private void copyUploadedParam(Map<String, String> params, String key) {
        if (uploadedFields.containsKey(key)) {
            params.put(key, uploadedFields.get(key));
        }
    }

    //upload image
    private void uploadImage(String key, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            final Map<String, RequestBody> params = new android.support.v4.util.ArrayMap<>();
            params.put("type", AppUtils.toTextBody(key));
            String header = AppUtils.buildFormHeader("file", file.getName());
            params.put(header, AppUtils.toImageBody(file));
            mDataLayer.getApi().uploadPicture(params)
                    .retryWhen(AppUtils.retryWithAuthBody(this, params))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadImage -> {
                        // Results arrive on the main thread through observeOn, so views and maps
                        // here are touched from that thread.
                        if (uploadImage.mErrorCode == 0) {
                            String picAddr = uploadImage.mData.mAddr;
                            String thumbAddr = uploadImage.mData.mAddrThumb;
                            switch (key) {
                                // The picture type is fixed when the answer arrives, from the
                                // section shown then, and the other section's view is reset
                                // because only one identity picture is kept.
                                case "sj_pic_iden":
                                    if (isChildPatient) {
                                        resetIdCardView();
                                        if (TextUtils.equals(childType, TYPE_BIRTH_CERTIFICATE)) {
                                            picType = TYPE_BIRTH_CERTIFICATE;
                                        } else {
                                            picType = TYPE_PERSONAL_PAGE;
                                        }
                                    } else {
                                        resetUploadView(mIvChild, mIbAddChild);
                                        picType = TYPE_NONE;
                                    }
                                    // The identity address is stored as a plain string, while
                                    // proof and other pictures are stored as JSON.
                                    uploadedFields.put(key, picAddr);
                                    break;
                                case "zhengming_pic1":
                                case "zhengming_pic2":
                                case "zhengming_pic3":
                                    Pic pic = new Pic();
                                    pic.addr = picAddr;
                                    pic.addr_thumb = thumbAddr;
                                    uploadedFields.put(key, new Gson().toJson(pic));
                                    break;
                                case "other_pics":
                                    // A picture deleted from the grid before its upload answered
                                    // is not added.
                                    boolean shown = false;
                                    for (ImageItem item : picAdapter.getImages()) {
                                        shown |= TextUtils.equals(item.path, filePath);
                                    }
                                    if (!shown) {
                                        break;
                                    }
                                    List<Pic> otherPics = null;
                                    String picListJson = null;
                                    if (uploadedFields.containsKey("other_pics")) {
                                        picListJson = uploadedFields.get("other_pics");
                                    }
                                    // Appends to the existing JSON list, or starts one when none
                                    // exists yet.
                                    if (TextUtils.isEmpty(picListJson)) {
                                        otherPics = new ArrayList<>();
                                    } else {
                                        otherPics = new Gson().fromJson(picListJson,
                                                new com.google.gson.reflect.TypeToken<ArrayList<Pic>>() {}.getType());
                                    }
                                    Pic pic2 = new Pic();
                                    pic2.addr = picAddr;
                                    pic2.addr_thumb = thumbAddr;
                                    otherPics.add(pic2);
                                    uploadedFields.put(key, new Gson().toJson(otherPics));
                                    // Lets the delete_image listener later find this upload by the
                                    // local path the grid shows.
                                    otherPicAddrs.put(filePath, picAddr);
                                    break;
                            }
                        } else {
                            AppUtils.showServerError(uploadImage);
                        }
                    }, throwable -> ErrorHandler.handleError(throwable, mApp));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or camera returns with no data are ignored.
        if (data != null) {
            //选择图片后回调
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                // The upload button becomes a delete button before compression, while the preview
                // is still loading.
                if (requestCode == KIND_FIRST) {
                    ImageView imageView = null;
                    if (isChildPatient) {
                        imageView = mIvChild;
                        refreshUploadButton(mIvChild, mIbAddChild);
                    } else {
                        imageView = mIvIdCard;
                        refreshUploadButton(null, mIbAddIdCard);
                    }
                    //身份证、出生证或个人页图片
                    handleSelectedImages(items, requestCode, imageView);
                } else if (requestCode == KIND_SECOND) {
                    refreshUploadButton(mIvProve, mIbAddProve);
                    //证明材料图片
                    handleSelectedImages(items, requestCode, mIvProve);
                } else if (requestCode == 1001
                        && items != null) {
                    //其他图片，压缩后逐张上传
                    if (picAdapter.getImages().size() > 0) {
                        picAdapter.getImages().remove(picAdapter.getImages().size() - 1);
                    }
                    // Each picture is compressed and its upload started on the background thread;
                    // grid changes go back to the UI thread.
                    Observable.fromIterable(items)
                            .filter(imageItem -> imageItem != null && !TextUtils.isEmpty(imageItem.path))
                            .subscribeOn(Schedulers.io())
                            .subscribe(imageItem -> {
                                String compressedPath = BitmapUtils.compressImage(imageItem.path);
                                if (!TextUtils.isEmpty(compressedPath)) {
                                    uploadImage("other_pics", compressedPath);
                                    // The item now carries the compressed path, the same path
                                    // uploadImage gets, so the upload answer and later deletes can
                                    // match it.
                                    imageItem.path = compressedPath;
                                    runOnUiThread(() -> {
                                        picAdapter.getImages().add(imageItem);
                                        picAdapter.notifyDataSetChanged();
                                    });
                                }
                            }, throwable -> runOnUiThread(() -> {
                                ErrorHandler.handleError(throwable, mApp);
                                restoreAdderSlot();
                            }), () -> runOnUiThread(this::restoreAdderSlot));
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                // The preview screen returns the pictures left after the user removed some.
                if (requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                    //获取其他图片
                    if (isEditable) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                                "extra_image_items");
                        if (images != null) {
                            //size不同说明图片删除过，handle delete other image
                            if (picAdapter.getImages().size() != images.size()) {
                                // The pictures deleted in the preview leave other_pics as the
                                // grid's delete button makes them do.
                                for (ImageItem item : picAdapter.getImages()) {
                                    boolean kept = false;
                                    for (ImageItem image : images) {
                                        kept |= TextUtils.equals(image.path, item.path);
                                    }
                                    if (!kept) {
                                        rxBus.post(new RxBusEvent("delete_image", item.path));
                                    }
                                }
                                picAdapter.getImages().clear();
                                picAdapter.getImages().addAll(images);
                            }
                            // The add slot is appended again if there is room.
                            if (picAdapter.getImages().size() < AuthInfoAdapter.MAX_IMAGES) {
                                picAdapter.getImages().add(new ImageItem());
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == 2) {
                //照相机完成回调，识别身份证号
                if (resultCode == RESULT_OK) {
                    // The same file path the camera intent was given when it started.
                    String filePath = AppUtils.getOcrImageFile(mApp).getAbsolutePath();
                    recognizeIdCard(filePath);
                }
            }
        }
    }

    /**
     * Called after a batch of other pictures finishes or fails.
     */
    private void restoreAdderSlot() {
        // The adder slot is restored only while the list has fewer than MAX_IMAGES entries.
        if (picAdapter.getImages().size() < AuthInfoAdapter.MAX_IMAGES) {
            picAdapter.getImages().add(new ImageItem());
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the captured front side of an ID card to the OCR SDK; a result fills the name and
     * number fields, and an error shows a toast.
     */
    private void recognizeIdCard(String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide("front");
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                fillIdCard(result);
            }

            public void fillIdCard(IDCardResult result) {
                if (result != null) {
                    mEdtName.setText(result.getName().getWords());
                    mEdtIdCard.setText(result.getIdNumber().getWords());
                }
            }

            @Override
            public void onError(OCRError ocrError) {
                AxcApplication.showToast("未识别出身份证号");
            }
        });
    }

    /**
     * Only in editable mode: with an image the button turns into a delete icon pinned to that
     * image's top-right corner; with null it becomes the ID card delete icon raised by 20 dp.
     */
    private void refreshUploadButton(ImageView iv, ImageButton btn) {
        if (isEditable) {
            if (iv != null) {
                btn.setImageResource(R.mipmap.ic_delete);
                constrainButtonAbove(btn, iv.getId());
            } else {
                btn.setImageResource(R.mipmap.ic_delete_id_card);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) btn.getLayoutParams();
                lp.bottomMargin = sizeHelper.dpToPx(20);
                btn.setLayoutParams(lp);
            }
        }
    }

    /**
     * Rebuilds the button's constraints from the parent's current set; clearing them first drops
     * the bottom-centred placement set by constrainButtonBelow.
     */
    private void constrainButtonAbove(ImageButton button, int referId) {
        // The button's parent must be a ConstraintLayout for this cast.
        ConstraintLayout parent = (ConstraintLayout) button.getParent();
        ConstraintSet set = new ConstraintSet();
        set.clone(parent);
        int childId = button.getId();
        set.clear(childId);
        int margin = sizeHelper.dpToPx(20);
        // Top and end are both tied with a 20 dp margin, placing the button inside the image's
        // top-right corner; RIGHT is set too alongside END.
        set.connect(childId, ConstraintSet.TOP, referId, ConstraintSet.TOP, margin);
        set.connect(childId, ConstraintSet.END, referId, ConstraintSet.END, margin);
        set.connect(childId, ConstraintSet.RIGHT, referId, ConstraintSet.RIGHT, margin);

        set.constrainWidth(childId, ConstraintSet.WRAP_CONTENT);
        set.constrainHeight(childId, ConstraintSet.WRAP_CONTENT);
        set.applyTo(parent);
    }

    /**
     * Shows the empty-slot picture for the view's current type and, if editable, an upload button
     * centred at its bottom.
     */
    private void resetUploadView(ImageView iv, ImageButton btn) {
        // Default placeholder, kept for proof index 0 and for any other view.
        int resId = R.mipmap.ic_medical_certificate;
        if (iv == mIvProve) {
            if (proveIndex == PROVE_INDEX_SECOND) {
                resId = R.mipmap.ic_hospital_page;
            } else if (proveIndex == PROVE_INDEX_THIRD) {
                resId = R.mipmap.ic_discharge_abstract;
            }
        } else if (iv == mIvChild) {
            if (TextUtils.equals(childType, TYPE_BIRTH_CERTIFICATE)) {
                resId = R.mipmap.ic_birth_certificate;
            } else if (TextUtils.equals(childType, TYPE_PERSONAL_PAGE)) {
                resId = R.mipmap.ic_patient;
            }
        }
        iv.setBackgroundResource(resId);
        // The picture is removed so the placeholder background shows through.
        iv.setImageDrawable(null);
        if (isEditable) {
            btn.setImageResource(R.mipmap.ic_upload);
            constrainButtonBelow(btn, iv.getId());
        }
    }

    /**
     * Centres the button horizontally on the reference view and sits it 15 dp above that view's
     * bottom.
     */
    private void constrainButtonBelow(ImageButton button, int referId) {
        ConstraintLayout parent = (ConstraintLayout) button.getParent();
        ConstraintSet set = new ConstraintSet();
        set.clone(parent);
        int childId = button.getId();
        set.clear(childId);
        set.connect(childId, ConstraintSet.START, referId, ConstraintSet.START);
        set.connect(childId, ConstraintSet.END, referId, ConstraintSet.END);
        set.connect(childId, ConstraintSet.BOTTOM, referId, ConstraintSet.BOTTOM, sizeHelper.dpToPx(15));

        set.constrainWidth(childId, ConstraintSet.WRAP_CONTENT);
        set.constrainHeight(childId, ConstraintSet.WRAP_CONTENT);
        set.applyTo(parent);
    }

    /**
     * The ID card slot has no placeholder background; the upload icon goes back with a 10 dp
     * bottom margin, pairing with the 20 dp one set by refreshUploadButton.
     */
    private void resetIdCardView() {
        mIvIdCard.setImageDrawable(null);
        mIbAddIdCard.setImageResource(R.mipmap.ic_upload);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIbAddIdCard.getLayoutParams();
        lp.bottomMargin = sizeHelper.dpToPx(10);
        mIbAddIdCard.setLayoutParams(lp);
    }

    /**
     * Only the first picked item is used; it is compressed off the UI thread, then shown and
     * uploaded once the stream completes.
     */
    private void handleSelectedImages(ArrayList<ImageItem> items, final int requestCode, final ImageView iv) {
        ImageItem item = null;
        if (items.size() > 0) {
            item = items.get(0);
        }
        if (item != null) {
            Observable.just(item)
                    .filter(imageItem -> imageItem != null && !TextUtils.isEmpty(imageItem.path))
                    .subscribeOn(Schedulers.io())
                    .subscribe(image -> {
                        String compressedPath = BitmapUtils.compressImage(image.path);
                        // The compressed path replaces the slot's path, so later previews and
                        // deletes use the local file until the upload answers.
                        if (requestCode == KIND_FIRST) {
                            childPicIden = compressedPath;
                        } else if (requestCode == KIND_SECOND) {
                            switch (proveIndex) {
                                case PROVE_INDEX_FIRST:
                                    zhengmingPic1.addr = compressedPath;
                                    break;
                                case PROVE_INDEX_SECOND:
                                    zhengmingPic2.addr = compressedPath;
                                    break;
                                case PROVE_INDEX_THIRD:
                                    zhengmingPic3.addr = compressedPath;
                                    break;
                            }
                        }
                    }, throwable -> runOnUiThread(() -> {
                        ErrorHandler.handleError(throwable, mApp);
                        if (iv == mIvIdCard) {
                            resetIdCardView();
                        } else {
                            resetUploadView(iv, iv == mIvChild ? mIbAddChild : mIbAddProve);
                        }
                    }), () -> runOnUiThread(() -> {
                        // Key and path are read from the fields just filled, using the current
                        // proveIndex for proof pictures.
                        String key = null;
                        String path = null;
                        if (requestCode == KIND_FIRST) {
                            key = "sj_pic_iden";
                            path = childPicIden;
                        } else if (requestCode == KIND_SECOND) {
                            switch (proveIndex) {
                                case PROVE_INDEX_FIRST:
                                    key = "zhengming_pic1";
                                    path = zhengmingPic1.addr;
                                    break;
                                case PROVE_INDEX_SECOND:
                                    key = "zhengming_pic2";
                                    path = zhengmingPic2.addr;
                                    break;
                                case PROVE_INDEX_THIRD:
                                    key = "zhengming_pic3";
                                    path = zhengmingPic3.addr;
                                    break;
                            }
                        }
                        // Shows the local file straight away, then starts the upload that records
                        // the server address.
                        loadImageFile(iv, path);
                        uploadImage(key, path);
                    }));
        }
    }

    private void loadImageFile(ImageView view, String path) {
        if (!TextUtils.isEmpty(path)) {
            loadImageUrl("file://" + path, view);
        }
    }

    /**
     * Loads as a square bitmap of picSize, centre-cropped, with one colour for both placeholder
     * and error.
     */
    private void loadImageUrl(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(this).load(url).asBitmap()
                    .placeholder(R.color.clr_f5).error(R.color.clr_f5).override(picSize, picSize)
                    .centerCrop().into(view);
        }
    }

    @OnClick({R.id.send_auth_info_rb_prove, R.id.send_auth_info_rb_record,
            R.id.send_auth_info_rb_brief, R.id.send_auth_info_tv_prove_exp,
            R.id.send_auth_info_rb_birth_certificate, R.id.send_auth_info_rb_personal_page,
            R.id.send_auth_info_tv_child_exp})
    public void onTypeClick(View view) {
        switch (view.getId()) {
            case R.id.send_auth_info_rb_prove:
                selectProveType(PROVE_INDEX_FIRST);
                break;
            case R.id.send_auth_info_rb_record:
                selectProveType(PROVE_INDEX_SECOND);
                break;
            case R.id.send_auth_info_rb_brief:
                selectProveType(PROVE_INDEX_THIRD);
                break;
            case R.id.send_auth_info_tv_prove_exp:
                // Shows the large example picture for the current proof tab.
                switch (proveIndex) {
                    case 0:
                        OnePhotoPreviewActivity.startWithResId(this, R.mipmap.zhengming);
                        break;
                    case 1:
                        OnePhotoPreviewActivity.startWithResId(this, R.mipmap.bingli);
                        break;
                    case 2:
                        OnePhotoPreviewActivity.startWithResId(this, R.mipmap.xiaojie);
                        break;
                }
                break;
            case R.id.send_auth_info_rb_birth_certificate:
                selectChildType(TYPE_BIRTH_CERTIFICATE);
                break;
            case R.id.send_auth_info_rb_personal_page:
                selectChildType(TYPE_PERSONAL_PAGE);
                break;
            case R.id.send_auth_info_tv_child_exp:
                OnePhotoPreviewActivity.startWithResId(this, TextUtils.equals(childType, TYPE_PERSONAL_PAGE)
                        ? R.mipmap.ic_personal_page_big : R.mipmap.ic_birth_certificate_exp);
                break;
        }
    }

    /**
     * childType is set first because refreshChildImage and resetUploadView read it.
     */
    private void selectChildType(String type) {
        childType = type;
        refreshChildImage();
        switch (type) {
            case TYPE_BIRTH_CERTIFICATE:
                mRbBirthCertificate.setChecked(true);
                loadResourceImage(R.mipmap.ic_birth_certificate_exp, mIvChildExp);
                break;
            case TYPE_PERSONAL_PAGE:
                mRbPersonalPage.setChecked(true);
                loadResourceImage(R.mipmap.ic_personal_page_big, mIvChildExp);
                break;
        }
    }

    /**
     * The stored picture shows only under its own type; e.g. a birth certificate picture with
     * picType "1" is hidden under the personal page tab and returns when switching back.
     */
    private void refreshChildImage() {
        if (!TextUtils.isEmpty(childPicIden)
                && TextUtils.equals(childType, picType)) {
            refreshUploadButton(mIvChild, mIbAddChild);
            loadImageUrl(childPicIden, mIvChild);
        } else {
            resetUploadView(mIvChild, mIbAddChild);
        }
    }

    /**
     * The field is set before refreshing because resetUploadView reads proveIndex to choose the
     * placeholder.
     */
    private void selectProveType(int proveIndex) {
        this.proveIndex = proveIndex;
        String picUrl;
        switch (proveIndex) {
            case PROVE_INDEX_FIRST:
                picUrl = zhengmingPic1.addr;
                refreshProveImage(picUrl);
                mTvProveHint.setText(proveHint1);
                mRbProve.setChecked(true);
                loadResourceImage(R.mipmap.zhengming, mIvProveExp);
                break;
            case PROVE_INDEX_SECOND:
                picUrl = zhengmingPic2.addr;
                refreshProveImage(picUrl);
                mTvProveHint.setText(proveHint2);
                mRbRecord.setChecked(true);
                loadResourceImage(R.mipmap.bingli, mIvProveExp);
                break;
            case PROVE_INDEX_THIRD:
                picUrl = zhengmingPic3.addr;
                refreshProveImage(picUrl);
                mTvProveHint.setText(proveHint3);
                mRbBrief.setChecked(true);
                loadResourceImage(R.mipmap.xiaojie, mIvProveExp);
                break;
        }
    }

    private void loadResourceImage(int resId, ImageView view) {
        com.bumptech.glide.Glide.with(this).load(resId).asBitmap().override(picSize, picSize).centerCrop().into(view);
    }

    /**
     * An empty address shows the placeholder for the current tab; otherwise the picture loads with
     * a delete button.
     */
    private void refreshProveImage(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            resetUploadView(mIvProve, mIbAddProve);
        } else {
            refreshUploadButton(mIvProve, mIbAddProve);
            loadImageUrl(picUrl, mIvProve);
        }
    }

    /**
     * Only projectCode and isSend are kept; onCreated reloads the rest from the server.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
        outState.putBoolean("is_send", isSend);
    }

    /**
     * Removes the listener registered in onCreated, so a later delete event no longer reaches this
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxBus.unregister("delete_image");
    }
}
