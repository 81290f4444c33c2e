/*
 * Collects payee details for the project named by projectCode: for relation "0" only a phone
 * number, for relation "1" a name, ID number, phone and up to three photos, plus a chosen bank
 * card in both cases. onCreated restores the project code and relation, then loadAuthInfo fetches
 * saved data, fills the form and locks it when the server's submit status is 0. A picked photo
 * flows through onActivityResult and handlePickedImages, which compresses it off the main thread,
 * then through uploadPhoto, which stores the returned server address in uploadedPaths for submit
 * to send. The fields relation, sameHousehold, certificateType and picType together decide which
 * photo slot is shown and which photo type is submitted.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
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
import com.lansano.app.android.aixinchou.model.BankCard;
import com.lansano.app.android.aixinchou.model.PayeeInfo;
import com.lansano.app.android.aixinchou.model.UploadImage;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.MyAddBankCardActivity;
import com.lansano.app.android.aixinchou.ui.my.OnePhotoPreviewActivity;
import com.lansano.app.android.aixinchou.view.AxcListView;
import com.lansano.app.android.aixinchou.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class IllAuthActivity extends BaseActivity {

    /**
     * Selection marker that updateSelector re-anchors to the chosen relation label.
     */
    @BindView(R.id.ill_auth_iv_select)
    ImageView mIvSelect;
    /**
     * Form container that animateIn slides up into view after a relation label is tapped.
     */
    @BindView(R.id.ill_auth_root)
    ScrollView mScrollView;
    @BindView(R.id.ill_auth_tv_subject)
    TextView mTvSubject;
    @BindView(R.id.ill_auth_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ill_auth_edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.ill_auth_constraint_kinsfolk)
    ConstraintLayout mConstraintKinsfolk;
    @BindView(R.id.ill_auth_ib_add_patient)
    ImageButton mIbAddPatient;
    @BindView(R.id.ill_auth_ib_add_payee)
    ImageButton mIbAddPayee;
    @BindView(R.id.ill_auth_ib_add_id_card)
    ImageButton mIbAddIdCard;
    @BindView(R.id.ill_auth_iv_patient)
    ImageView mIvPatient;
    @BindView(R.id.ill_auth_iv_payee)
    ImageView mIvPayee;
    @BindView(R.id.ill_auth_iv_id_card)
    ImageView mIvIdCard;
    @BindView(R.id.ill_auth_ib_camera)
    ImageButton mIbCamera;
    @BindView(R.id.ill_auth_tv_info_error)
    TextView mTvInfoError;
    @BindView(R.id.ill_auth_tv_payee_info_error)
    TextView mTvPayeeInfoError;
    @BindView(R.id.ill_auth_edt_name)
    EditText mEdtName;
    @BindView(R.id.ill_auth_edt_id_card)
    EditText mEdtIdCard;
    @BindView(R.id.ill_auth_edt_kinsfolk_phone)
    EditText mEdtKinsfolkPhone;
    @BindView(R.id.ill_auth_lv_bank_card)
    AxcListView mLvBankCard;
    /**
     * Save action; animateIn makes it visible only while the form is editable.
     */
    @BindView(R.id.ill_auth_tv_save)
    TextView mTvSave;
    /**
     * Loading overlay shown and hidden around the network requests in this screen.
     */
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    @BindView(R.id.ill_auth_tv_manual_check)
    TextView mTvManualCheck;
    @BindView(R.id.ill_auth_ib_add_certificate)
    ImageButton mIbAddCertificate;
    @BindView(R.id.ill_auth_iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.ill_auth_btn_switch)
    Button mBtnSwitch;
    /**
     * Layout for same-household proof (patient and payee photos); toggleHousehold swaps it with
     * mKinsfolkOther.
     */
    @BindView(R.id.ill_auth_kinsfolk_constraint_normal)
    ConstraintLayout mKinsfolkNormal;
    /**
     * Layout for a birth or marriage certificate photo, shown when sameHousehold is false.
     */
    @BindView(R.id.ill_auth_kinsfolk_constraint_other)
    ConstraintLayout mKinsfolkOther;
    @BindView(R.id.ill_auth_rb_birth_certificate)
    RadioButton mRbBirth;
    @BindView(R.id.ill_auth_rb_marriage_certificate)
    RadioButton mRbMarriage;
    @BindView(R.id.ill_auth_iv_certificate_exp)
    ImageView mIvCertificateExp;
    @BindView(R.id.ill_auth_tv_title)
    TextView mTvTitle;
    @BindView(R.id.ill_auth_tv_add_bank_card)
    TextView mTvAddBankCard;
    @BindView(R.id.ill_auth_rb_self)
    RadioButton mRbSelf;
    @BindView(R.id.ill_auth_rb_kinsfolk)
    RadioButton mRbKinsfolk;

    // ----------  Selecting image request flags  ----------
    private static final int requestPatient = 0;
    /**
     * One picker request code serves both the same-household payee photo and the certificate
     * photo; onActivityResult picks the slot from sameHousehold at result time.
     */
    private static final int requestPayee = 1;
    private static final int requestIdCard = 2;
    /**
     * Request code for the OCR camera screen; its result is read from the file passed as
     * "outputFilePath".
     */
    private static final int requestCamera = 3;

    // ----------  Relation values  ----------
    private static final String relationSelf = "0";
    /**
     * Relation values are sent as the "relation" parameter and compared against the restored or
     * tapped relation throughout.
     */
    private static final String relationKinsfolk = "1";

    // ----------  Picture type  ----------
    private static final String picTypeSameHousehold = "0";
    /**
     * Photo type codes sent as "sk_pic_type" and compared with picType to decide whether the held
     * payee photo belongs to the visible slot.
     */
    private static final String picTypeBirth = "1";
    private static final String picTypeMarriage = "2";

    // ----------  Relation flag  ----------
    private String relation;
    // ----------  Refused relation flag  ----------
    private String refusedRelation;
    /**
     * Read from the launch intent or saved state and written back in onSaveInstanceState.
     */
    private boolean isSend;

    /**
     * Server addresses of uploaded photos, keyed by upload type ("sk_pic_sj", "sk_pic_sk",
     * "sk_pic_iden"). Each instance of this screen keeps its own map. submit()
     * sends only the keys present here.
     */
    private final Map<String, String> uploadedPaths = new HashMap<>();
    /**
     * Screen metrics helper used for image sizing, dp conversions and the slide-in distance.
     */
    private ScreenUtils displayHelper;
    /**
     * Created on the first response that carries bank cards; later loads replace its contents
     * instead of creating a new adapter.
     */
    private BankCardAdapter bankCardAdapter;
    private String projectCode;
    /**
     * Holds either a server address from loadAuthInfo or a local compressed file path after
     * picking; an empty string means no photo.
     */
    private String patientPhotoPath;
    private String payeePhotoPath;
    /**
     * Cleared when the server reports submit status 0; no code sets it back to true, so the form
     * stays locked for this instance.
     */
    private boolean editable = true;
    /**
     * True shows the same-household layout; loadAuthInfo sets it from the saved picture type and
     * toggleHousehold flips it.
     */
    private boolean sameHousehold = true;
    /**
     * Set when the bank card screen returns result code 1, so the next loadAuthInfo refreshes the
     * bank list without overwriting form fields the user may have edited.
     */
    private boolean returnedFromBankCard;
    /**
     * Passed to the bank card screen when adding or editing a card.
     */
    private String payeeName;
    /**
     * Certificate chosen by the radio buttons; defaults to birth certificate so the certificate
     * slot has a placeholder before any choice.
     */
    private String certificateType = picTypeBirth;
    private String idCardPhotoPath;
    /**
     * Type of the payee photo currently held; cleared on delete and set on a successful upload to
     * match the layout the photo was taken for.
     */
    private String picType;
    /**
     * Edge length in pixels of each square photo slot, computed once in onCreated.
     */
    private int imageSize;

    /**
     * The extra keys used here must match those read in onCreated and written in
     * onSaveInstanceState.
     */
    public static void launch(Context context, String projectCode, String relation, boolean isSend) {
        Intent i = new Intent(context, IllAuthActivity.class);
        i.putExtra("projectcode", projectCode);
        i.putExtra("relation", relation);
        i.putExtra("is_send", isSend);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_ill_auth;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state wins over the intent so a relation chosen after launch survives recreation:
        // launched with an empty relation, the user taps the relative label, and after rotation
        // relation is restored as "1".
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
            relation = savedInstanceState.getString("relation");
            isSend = savedInstanceState.getBoolean("is_send");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
            relation = getIntent().getStringExtra("relation");
            isSend = getIntent().getBooleanExtra("is_send", false);
        }
        displayHelper = ScreenUtils.getInstance(mApp);
        // Two slots fit side by side: with a 1080 px wide screen and dpToPx(6) returning 18, each
        // slot is 1080 / 2 - 18 = 522 px square.
        imageSize = displayHelper.getScreenWidth() / 2 - displayHelper.dpToPx(6);
        setImageSize(mIvPatient, mIvPayee, mIvCertificate, mIvCertificateExp);
        AppUtils.setIdCardKeyListener(mEdtIdCard);
        // With no relation yet, neither the selector nor the data load happens here; the first tap
        // on a relation label in onTypeClick does both.
        if (!TextUtils.isEmpty(relation)) {
            if (TextUtils.equals(relation, relationKinsfolk)) {
                mRbKinsfolk.setChecked(true);
            }
            // No animation when the relation comes from the launch or saved state.
            updateSelector(false);
            loadAuthInfo();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the editable relative form tracks this; a down touch outside all three edit fields
        // drops focus from whichever one has it and hides the keyboard, and the event is still
        // passed on so other views receive the tap.
        if (getCurrentFocus() != null && editable && TextUtils.equals(relation, relationKinsfolk)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isTouchOutside(mEdtName, ev) && isTouchOutside(mEdtIdCard, ev) && isTouchOutside(mEdtKinsfolkPhone, ev)) {
                        if (mEdtName.isFocused()) {
                            releaseFocus(mEdtName);
                        } else if (mEdtIdCard.isFocused()) {
                            releaseFocus(mEdtIdCard);
                        } else if (mEdtKinsfolkPhone.isFocused()) {
                            releaseFocus(mEdtKinsfolkPhone);
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Focus is handed to the relative container so it does not move on to another edit field.
     */
    private void releaseFocus(EditText editText) {
        editText.clearFocus();
        AppUtils.hideSoftInput(mApp, editText);
        mConstraintKinsfolk.requestFocus();
    }

    /**
     * Compares the event's x and y with the view's rectangle in window coordinates, using strict
     * bounds: for a field with left 100 and width 200, x = 150 is inside while x = 100 and x = 300
     * count as outside. A null or non-EditText view returns false, so it never counts as outside.
     */
    public static boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Edits the existing layout params in place, giving each listed view the square imageSize.
     */
    private void setImageSize(ImageView... iv) {
        for (ImageView imageView : iv) {
            imageView.getLayoutParams().width = imageSize;
            imageView.getLayoutParams().height = imageSize;
        }
    }

    /**
     * Fetches the saved payee data for projectCode and relation, retrying through retryWithAuth,
     * dropping the result if the screen is destroyed, and showing the loading overlay while the
     * request runs. Both the first load and the reload after the bank card screen use it.
     */
    private void loadAuthInfo() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("relation", relation);
        mDataLayer.getApi().editPayeeInfo(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(payeeInfo -> {
                    if (payeeInfo.mErrorCode == 0) {
                        PayeeInfo.Data data = payeeInfo.mData;
                        PayeeInfo.Data.AdditionInfo additionInfo = data.mAdditionInfo;
                        // Kept for the bank card screen, which receives it as the account holder
                        // name.
                        payeeName = additionInfo.mSkUsername;
                        if (!TextUtils.isEmpty(relation)) {
                            PayeeInfo.Data.RefuseInfo refuseInfo = data.mRefuseInfo;
                            // Remembers which relation was refused so updateSubject shows the
                            // reason only while that relation is selected.
                            if (!TextUtils.isEmpty(refuseInfo.mSkBasicReason)) {
                                refusedRelation = relation;
                            }
                            AuthInfoActivity.setBulletText(mTvInfoError, refuseInfo.mSkBasicReason);
                            // Submit status 0 locks the form against editing.
                            if (data.mSubmitStatus == 0) {
                                editable = false;
                            }
                            // Locking hides every add or delete button and disables the inputs;
                            // photos stay visible and can still be previewed.
                            if (!editable) {
                                mEdtPhone.setEnabled(false);
                                mEdtName.setEnabled(false);
                                mIbCamera.setVisibility(View.GONE);
                                mEdtIdCard.setEnabled(false);
                                mEdtKinsfolkPhone.setEnabled(false);
                                mIbAddPatient.setVisibility(View.GONE);
                                mIbAddPayee.setVisibility(View.GONE);
                                mIbAddCertificate.setVisibility(View.GONE);
                                mTvManualCheck.setClickable(false);
                                mIbAddIdCard.setVisibility(View.GONE);
                                mTvAddBankCard.setVisibility(View.GONE);
                            }
                            // After returning from the bank card screen, server values must not
                            // overwrite what the user typed or picked, so only the bank list below
                            // is refreshed.
                            if (!returnedFromBankCard) {
                                if (relation.equals(relationSelf)) {
                                    mEdtPhone.setText(additionInfo.mSkTel);
                                } else {
                                    picType = additionInfo.mSkPicType;
                                    // An empty or "0" picture type means same-household proof; for
                                    // example picType "2" makes sameHousehold false and switches
                                    // to the certificate layout with the marriage radio checked.
                                    sameHousehold = TextUtils.isEmpty(picType) || TextUtils.equals(picTypeSameHousehold, picType);
                                    patientPhotoPath = additionInfo.mSkPicSj;
                                    payeePhotoPath = additionInfo.mSkPicSk;
                                    if (sameHousehold) {
                                        // An older record with a payee photo but no type is
                                        // treated as "0", so the type comparison in onClick and
                                        // submit finds the photo.
                                        if (TextUtils.isEmpty(picType) && !TextUtils.isEmpty(payeePhotoPath)) {
                                            picType = picTypeSameHousehold;
                                        }
                                        // Existing server addresses are cached so submit can
                                        // resend them without a new upload.
                                        cacheUploadedPath("sk_pic_sj", patientPhotoPath);
                                        showPhoto(patientPhotoPath, mIvPatient, mIbAddPatient);
                                        showPhoto(payeePhotoPath, mIvPayee, mIbAddPayee);
                                    } else {
                                        showPhoto(payeePhotoPath, mIvCertificate, mIbAddCertificate);
                                        // Values other than "1" or "2" set certificateType but
                                        // check no radio button.
                                        setCertificateType(picType);
                                        mBtnSwitch.setText(getString(R.string.same_household));
                                        mKinsfolkNormal.setVisibility(View.GONE);
                                        mKinsfolkOther.setVisibility(View.VISIBLE);
                                    }
                                    // Cached for both layouts because the payee photo is shared by
                                    // the same-household and certificate slots.
                                    cacheUploadedPath("sk_pic_sk", payeePhotoPath);
                                    AuthInfoActivity.setBulletText(mTvPayeeInfoError, refuseInfo.mSkPicIdenReason, refuseInfo.mSkPicRelationReason);
                                    mEdtName.setText(additionInfo.mSkUsername);
                                    mEdtIdCard.setText(additionInfo.mSkIdnum);
                                    mEdtKinsfolkPhone.setText(additionInfo.mSkTel);
                                    idCardPhotoPath = additionInfo.mSkPicIden;
                                    if (!TextUtils.isEmpty(idCardPhotoPath)) {
                                        // Passing null selects the ID card variant of
                                        // setPhotoState.
                                        setPhotoState(null, mIbAddIdCard);
                                        cacheUploadedPath("sk_pic_iden", idCardPhotoPath);
                                    }
                                    showRemoteImage(idCardPhotoPath, mIvIdCard);
                                }
                            }
                        }
                        // Bank cards are handled for both relations, including the reload after
                        // returning from the bank card screen.
                        int size = data.mBankList.size();
                        if (size > 0) {
                            if (mLvBankCard.getVisibility() == View.GONE) {
                                mLvBankCard.setVisibility(View.VISIBLE);
                            }
                            // The click listener is attached only if the form is editable when the
                            // adapter is first created; a tap opens the bank card screen for that
                            // card's id.
                            if (bankCardAdapter == null) {
                                bankCardAdapter = new BankCardAdapter(this);
                                bankCardAdapter.setSelectable(editable);
                                bankCardAdapter.addAll(data.mBankList);
                                mLvBankCard.setAdapter(bankCardAdapter);
                                if (editable) {
                                    mLvBankCard.setOnItemClickListener((parent, view, position, id) -> {
                                        BankCard bankCard = (BankCard) parent.getAdapter().getItem(position);
                                        if (bankCard != null) {
                                            MyAddBankCardActivity.startWithUsername(this, false, bankCard.mCardId, payeeName);
                                        }
                                    });
                                }
                            } else {
                                bankCardAdapter.replaceAll(data.mBankList);
                            }
                            // With no saved card id the first card is preselected, so submit sends
                            // a card_id whenever any card exists.
                            if (TextUtils.isEmpty(additionInfo.mCardId) && size >= 1) {
                                bankCardAdapter.setSelectedCardId(data.mBankList.get(0).mCardId);
                            } else {
                                bankCardAdapter.setSelectedCardId(additionInfo.mCardId);
                            }
                        }
                    } else {
                        AppUtils.showServerError(payeeInfo);
                    }
                }, error -> ErrorHandler.handleError(error, mApp));
    }

    /**
     * Empty paths are ignored, so a missing photo never gets a key in uploadedPaths and submit
     * omits it.
     */
    private void cacheUploadedPath(String picType, String uploadedPath) {
        if (!TextUtils.isEmpty(uploadedPath)) {
            uploadedPaths.put(picType, uploadedPath);
        }
    }

    /**
     * An empty path turns the slot back into an upload prompt; otherwise the delete button is
     * placed on the photo and the image is loaded.
     */
    private void showPhoto(String path, ImageView imageView, ImageButton button) {
        if (TextUtils.isEmpty(path)) {
            resetPhotoSlot(imageView, button);
        } else {
            setPhotoState(imageView, button);
            showRemoteImage(path, imageView);
        }
    }

    @OnClick({R.id.ill_auth_btn_switch, R.id.ill_auth_ib_camera, R.id.ill_auth_rb_birth_certificate,
            R.id.ill_auth_rb_marriage_certificate, R.id.ill_auth_rb_kinsfolk, R.id.ill_auth_rb_self,
            R.id.ill_auth_tv_kinsfolk, R.id.ill_auth_tv_self})
    public void onTypeClick(View v) {
        // Only the first choice of a relation loads the form; later label taps keep the user's edits.
        final boolean noRelation = TextUtils.isEmpty(relation);
        // Captured before the switch: only the first label tap loads data, since relation is no
        // longer empty afterwards.
        switch (v.getId()) {
            case R.id.ill_auth_btn_switch:
                toggleHousehold();
                break;
            case R.id.ill_auth_ib_camera:
                // With no valid OCR token the tap does nothing; the output path must match the one
                // onActivityResult reads back.
                if (mApp.ocrTokenValid) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            AppUtils.getOcrImageFile(mApp).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardFront");
                    startActivityForResult(intent, requestCamera);
                }
                break;
            // Label taps move the marker with the slide-in animation and check the matching radio
            // button.
            case R.id.ill_auth_tv_self:
                relation = relationSelf;
                mRbSelf.setChecked(true);
                updateSelector(true);
                if (noRelation) {
                    loadAuthInfo();
                }
                break;
            // Radio taps switch only from the other relation and update the subject without
            // animation or reload; for example with relation "1", tapping the self radio sets "0"
            // and shows the phone field, while with no relation yet nothing happens.
            case R.id.ill_auth_rb_self:
                if (TextUtils.equals(relation, relationKinsfolk)) {
                    relation = relationSelf;
                    updateSubject(R.string.collection_info);
                }
                break;
            case R.id.ill_auth_tv_kinsfolk:
                relation = relationKinsfolk;
                mRbKinsfolk.setChecked(true);
                updateSelector(true);
                if (noRelation) {
                    loadAuthInfo();
                }
                break;
            case R.id.ill_auth_rb_kinsfolk:
                if (TextUtils.equals(relation, relationSelf)) {
                    relation = relationKinsfolk;
                    updateSubject(R.string.prove_patient_relationship);
                }
                break;
            case R.id.ill_auth_rb_marriage_certificate:
                setCertificateType(picTypeMarriage);
                break;
            case R.id.ill_auth_rb_birth_certificate:
                setCertificateType(picTypeBirth);
                break;
        }
    }

    /**
     * The button text names the layout the user can switch to, so it reads "not same household"
     * while the same-household layout is shown.
     */
    private void toggleHousehold() {
        sameHousehold = !sameHousehold;
        int stringId = sameHousehold ? R.string.not_same_household : R.string.same_household;
        mBtnSwitch.setText(getString(stringId));
        ViewAnimator.toggleView(this, mKinsfolkNormal, sameHousehold);
        ViewAnimator.toggleView(this, mKinsfolkOther, !sameHousehold);
    }

    /**
     * Self shows only the phone row and hides the relative block; relative does the opposite.
     */
    private void updateSubject(int subjectId) {
        mTvSubject.setText(getString(subjectId));
        boolean isSelf = TextUtils.equals(relation, relationSelf);
        int phoneVisibility = isSelf ? View.VISIBLE : View.GONE;
        mTvPhone.setVisibility(phoneVisibility);
        mEdtPhone.setVisibility(phoneVisibility);
        mConstraintKinsfolk.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // Show the info error only for the refused group and only when it has text.
        if (TextUtils.equals(relation, refusedRelation) && !TextUtils.isEmpty(mTvInfoError.getText())) {
            setInfoErrorVisible(true);
        } else {
            setInfoErrorVisible(false);
        }
    }

    /**
     * certificateType is assigned before refreshCertificate, which compares it with picType to
     * decide whether the held photo belongs in the slot.
     */
    private void setCertificateType(String type) {
        certificateType = type;
        refreshCertificate();
        switch (type) {
            case picTypeBirth:
                mRbBirth.setChecked(true);
                loadCertificateExample(R.mipmap.ic_birth_certificate_exp);
                break;
            case picTypeMarriage:
                mRbMarriage.setChecked(true);
                loadCertificateExample(R.mipmap.ic_marriage_certificate_exp);
                break;
        }
    }

    /**
     * Shows the bundled example image for the chosen certificate at slot size.
     */
    private void loadCertificateExample(int resId) {
        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(resId)).asBitmap().override(imageSize, imageSize)
                .centerCrop().into(mIvCertificateExp);
    }

    /**
     * The held payee photo appears only when its type matches the selected certificate: with
     * picType "1" and a photo, choosing marriage clears the slot, and choosing birth again shows
     * the same photo because payeePhotoPath is kept.
     */
    private void refreshCertificate() {
        if (!TextUtils.isEmpty(payeePhotoPath) && TextUtils.equals(certificateType, picType)) {
            setPhotoState(mIvCertificate, mIbAddCertificate);
            showRemoteImage(payeePhotoPath, mIvCertificate);
        } else {
            resetPhotoSlot(mIvCertificate, mIbAddCertificate);
        }
    }

    /**
     * Visibility is changed only when it differs from the requested state.
     */
    private void setInfoErrorVisible(boolean visible) {
        if (visible) {
            if (mTvInfoError.getVisibility() == View.GONE) {
                mTvInfoError.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTvInfoError.getVisibility() == View.VISIBLE) {
                mTvInfoError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pins the marker's top and end to the chosen label, makes it visible, and updates the subject
     * text for that relation.
     */
    private void updateSelector(boolean needAnim) {
        boolean isSelf = TextUtils.equals(relation, relationSelf);
        int targetId = isSelf ? R.id.ill_auth_tv_self : R.id.ill_auth_tv_kinsfolk;
        if (mIvSelect.getVisibility() == View.GONE) {
            mIvSelect.setVisibility(View.VISIBLE);
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIvSelect.getLayoutParams();
        lp.topToTop = targetId;
        lp.endToEnd = targetId;
        mIvSelect.setLayoutParams(lp);
        updateSubject(isSelf ? R.string.collection_info : R.string.prove_patient_relationship);
        if (needAnim) {
            animateIn();
        }
    }

    /**
     * The form slides up from one screen height to 0 over 800 ms, then the save action fades in
     * over 500 ms, because animator1 is played after animator2.
     */
    private void animateIn() {
        int height = displayHelper.getScreenHeight();
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTvSave, "alpha", 0, 1);
        animator1.setDuration(500);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mScrollView, "translationY", height, 0);
        animator2.setDuration(800);
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A locked form keeps the save action hidden; its alpha animation still runs on
                // the hidden view.
                if (editable) {
                    mTvSave.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.play(animator1).after(animator2);
        set.start();
    }

    @OnClick({R.id.ill_auth_ib_add_patient, R.id.ill_auth_ib_add_payee, R.id.ill_auth_tv_manual_check, R.id.ill_auth_tv_save,
            R.id.ill_auth_ib_add_id_card, R.id.ill_auth_iv_patient, R.id.ill_auth_iv_payee, R.id.ill_auth_iv_id_card,
            R.id.ill_auth_tv_add_bank_card, R.id.ill_auth_tv_birth_certificate_exp, R.id.ill_auth_iv_certificate,
            R.id.ill_auth_ib_add_certificate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ill_auth_ib_add_payee:
            case R.id.ill_auth_iv_payee:
            case R.id.ill_auth_iv_certificate:
            case R.id.ill_auth_ib_add_certificate:
                // The expected payee photo type for the visible layout: "0" for same household,
                // otherwise the selected certificate type.
                String certificateType = sameHousehold ? picTypeSameHousehold : this.certificateType;
                // A held photo counts only when its type matches; then a tap on the image previews
                // it and a tap on the button deletes it, clearing picType so submit omits
                // sk_pic_sk and sk_pic_type.
                if (TextUtils.equals(picType, certificateType) && !TextUtils.isEmpty(payeePhotoPath)) {
                    if (v.getId() == R.id.ill_auth_iv_payee || v.getId() == R.id.ill_auth_iv_certificate) {
                        OnePhotoPreviewActivity.startWithPath(this, payeePhotoPath);
                    } else {
                        AppUtils.deleteLocalFile(payeePhotoPath);
                        payeePhotoPath = "";
                        picType = "";
                        if (uploadedPaths.containsKey("sk_pic_sk")) {
                            uploadedPaths.remove("sk_pic_sk");
                        }
                        // Only the visible slot is reset, since the photo belonged to the current
                        // layout.
                        if (sameHousehold) {
                            resetPhotoSlot(mIvPayee, mIbAddPayee);
                        } else {
                            resetPhotoSlot(mIvCertificate, mIbAddCertificate);
                        }
                    }
                } else {
                    // On a locked form an empty slot ignores taps.
                    if (editable) {
                        openImagePicker(requestPayee);
                    }
                }
                break;
            case R.id.ill_auth_iv_patient:
            case R.id.ill_auth_ib_add_patient:
                if (TextUtils.isEmpty(patientPhotoPath)) {
                    if (editable) {
                        openImagePicker(requestPatient);
                    }
                } else {
                    // Image tap previews; button tap removes the cached address, deletes the file
                    // and restores the upload prompt.
                    if (v.getId() == R.id.ill_auth_iv_patient) {
                        OnePhotoPreviewActivity.startWithPath(this, patientPhotoPath);
                    } else {
                        if (uploadedPaths.containsKey("sk_pic_sj")) {
                            uploadedPaths.remove("sk_pic_sj");
                        }
                        BitmapUtils.deleteFiles(patientPhotoPath);
                        patientPhotoPath = "";
                        resetPhotoSlot(mIvPatient, mIbAddPatient);
                    }
                }
                break;
            case R.id.ill_auth_iv_id_card:
            case R.id.ill_auth_ib_add_id_card:
                if (TextUtils.isEmpty(idCardPhotoPath)) {
                    if (editable) {
                        openImagePicker(requestIdCard);
                    }
                } else {
                    if (v.getId() == R.id.ill_auth_iv_id_card) {
                        OnePhotoPreviewActivity.startWithPath(this, idCardPhotoPath);
                    } else {
                        if (uploadedPaths.containsKey("sk_pic_iden")) {
                            uploadedPaths.remove("sk_pic_iden");
                        }
                        BitmapUtils.deleteFiles(idCardPhotoPath);
                        idCardPhotoPath = "";
                        resetIdCard();
                    }
                }
                break;
            case R.id.ill_auth_tv_birth_certificate_exp:
                // Previews the example image of the currently selected certificate, birth unless
                // marriage is chosen.
                int resId = TextUtils.equals(this.certificateType, picTypeMarriage) ? R.mipmap.ic_marriage_certificate_exp : R.mipmap.ic_birth_certificate_exp;
                OnePhotoPreviewActivity.startWithResId(this, resId);
                break;
            case R.id.ill_auth_tv_manual_check:
                requestManualCheck();
                break;
            case R.id.ill_auth_tv_save:
                submit();
                break;
            case R.id.ill_auth_tv_add_bank_card:
                // true with a null card id opens the screen for adding a new card.
                MyAddBankCardActivity.startWithUsername(this, true, null, payeeName);
                break;
        }
    }

    /**
     * Uploads only if the path is an existing local file; a server address does not exist as a
     * file, so nothing is sent. The request is multipart with a "type" text part and a file part.
     */
    private void uploadPhoto(String picType, String path) {
        File file = new File(path);
        if (file.exists()) {
            Map<String, RequestBody> params = new android.support.v4.util.ArrayMap<>();
            params.put("type", AppUtils.toTextBody(picType));
            params.put(AppUtils.buildFormHeader("file", file.getName()), AppUtils.toImageBody(file));
            mDataLayer.getApi().uploadPicture(params)
                    .retryWhen(AppUtils.retryWithAuthBody(this, params))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<UploadImage>) uploadImage -> {
                        if (uploadImage.mErrorCode == 0) {
                            String newPath = uploadImage.mData.mAddr;
                            switch (picType) {
                                case "sk_pic_iden":
                                case "sk_pic_sj":
                                case "sk_pic_sk":
                                    // A payee photo uploaded in one layout clears the other
                                    // layout's slot and takes that layout's type, for example "2"
                                    // when not same household with marriage selected.
                                    if (TextUtils.equals(picType, "sk_pic_sk")) {
                                        if (sameHousehold) {
                                            resetPhotoSlot(mIvCertificate, mIbAddCertificate);
                                            this.picType = picTypeSameHousehold;
                                        } else {
                                            resetPhotoSlot(mIvPayee, mIbAddPayee);
                                            if (TextUtils.equals(certificateType, picTypeBirth)) {
                                                this.picType = picTypeBirth;
                                            } else {
                                                this.picType = picTypeMarriage;
                                            }
                                        }
                                    }
                                    // The returned address replaces any earlier one for this
                                    // upload type, so submit sends the latest photo.
                                    uploadedPaths.put(picType, newPath);
                                    break;
                            }
                        } else {
                            AppUtils.showServerError(uploadImage);
                        }
                    }, (Consumer<Throwable>) error -> ErrorHandler.handleError(error, mApp));
        }
    }

    /**
     * Builds the store request from auth params, project code, relation, optional card id and, for
     * a relative, the typed fields and cached photo addresses.
     */
    private void submit() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("relation", relation);
        String cardId;
        if (bankCardAdapter != null && !TextUtils.isEmpty(bankCardAdapter.getSelectedCardId())) {
            cardId = bankCardAdapter.getSelectedCardId();
            params.put("card_id", cardId);
        }
        // Captured as final so the success callback knows whether photo files should be deleted.
        final boolean isKinsfolk = TextUtils.equals(relation, relationKinsfolk);
        if (isKinsfolk) {
            params.put("sk_username", mEdtName.getText().toString());
            params.put("sk_idnum", mEdtIdCard.getText().toString());
            params.put("sk_tel", mEdtKinsfolkPhone.getText().toString());
            addUploadedToParams(params, "sk_pic_sj");
            // The payee photo and its type go together and only when picType is set; after
            // deleting the payee photo neither is sent.
            if (!TextUtils.isEmpty(picType)) {
                addUploadedToParams(params, "sk_pic_sk");
                params.put("sk_pic_type", picType);
            }
            addUploadedToParams(params, "sk_pic_iden");
        } else {
            // The self relation sends only the phone number besides the common fields.
            params.put("sk_tel", mEdtPhone.getText().toString());
        }
        mDataLayer.getApi().storePayeeInfo(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(baseModel -> {
                    // On success the screen posts "auth_info" on rxBus and closes.
                    if (baseModel.mErrorCode == 0) {
                        if (isKinsfolk) {
                            BitmapUtils.deleteFiles(patientPhotoPath, payeePhotoPath, idCardPhotoPath);
                        }
                        rxBus.post("auth_info");
                        finish();
                    } else {
                        AppUtils.showServerError(baseModel);
                    }
                }, error -> ErrorHandler.handleError(error, mApp));
    }

    /**
     * Copies the cached server address for this upload type, skipping types that were never
     * uploaded or were deleted.
     */
    private void addUploadedToParams(Map<String, String> params, final String picType) {
        if (uploadedPaths.containsKey(picType)) {
            params.put(picType, uploadedPaths.get(picType));
        }
    }

    /**
     * Single selection; the result returns to onActivityResult with this request code.
     */
    private void openImagePicker(int requestCode) {
        ImagePicker.getInstance().setMultiMode(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing on a locked form. With an image view the delete icon is pinned onto that photo;
     * with null the ID card button gets its own delete icon and a 20 dp bottom margin.
     */
    private void setPhotoState(ImageView imageView, ImageButton button) {
        if (editable) {
            if (imageView != null) {
                button.setImageResource(R.mipmap.ic_delete);
                attachButtonToPhoto(button, imageView.getId());
            } else {
                button.setImageResource(R.mipmap.ic_delete_id_card);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) button.getLayoutParams();
                lp.bottomMargin = displayHelper.dpToPx(20);
                button.setLayoutParams(lp);
            }
        }
    }

    /**
     * Rebuilds the button's constraints from scratch; in ConstraintSet 3, 7 and 2 are TOP, END and
     * RIGHT, so the button sits in the photo's top-right corner inset by 20 dp.
     */
    private void attachButtonToPhoto(ImageButton button, int photoId) {
        ConstraintLayout layout = (ConstraintLayout) button.getParent();
        android.support.constraint.ConstraintSet set = new android.support.constraint.ConstraintSet();
        set.clone(layout);
        int id = button.getId();
        set.clear(id);
        int margin = displayHelper.dpToPx(20);
        set.connect(id, 3, photoId, 3, margin);
        set.connect(id, 7, photoId, 7, margin);
        set.connect(id, 2, photoId, 2, margin);
        set.constrainWidth(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        set.applyTo(layout);
    }

    /**
     * The certificate slot gets a placeholder background for the current certificate type; any
     * loaded image is cleared, and on an editable form the upload icon returns under the photo.
     */
    private void resetPhotoSlot(ImageView imageView, ImageButton button) {
        if (imageView == mIvCertificate) {
            imageView.setBackgroundResource(TextUtils.equals(certificateType, picTypeBirth) ? R.mipmap.ic_birth_certificate : R.mipmap.ic_marriage_certificate);
        }
        imageView.setImageDrawable(null);
        if (editable) {
            button.setImageResource(R.mipmap.ic_upload);
            attachButtonBelowPhoto(button, imageView.getId());
        }
    }

    /**
     * In ConstraintSet 6, 7 and 4 are START, END and BOTTOM, so the button is centred horizontally
     * on the photo, 15 dp above its bottom edge.
     */
    private void attachButtonBelowPhoto(ImageButton button, int photoId) {
        ConstraintLayout layout = (ConstraintLayout) button.getParent();
        android.support.constraint.ConstraintSet set = new android.support.constraint.ConstraintSet();
        set.clone(layout);
        int id = button.getId();
        set.clear(id);
        set.connect(id, 6, photoId, 6);
        set.connect(id, 7, photoId, 7);
        set.connect(id, 4, photoId, 4, displayHelper.dpToPx(15));
        set.constrainWidth(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(id, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        set.applyTo(layout);
    }

    /**
     * Unlike resetPhotoSlot this runs even on a locked form and sets a 10 dp bottom margin instead
     * of the 20 dp used when a photo is present.
     */
    private void resetIdCard() {
        mIvIdCard.setImageDrawable(null);
        mIbAddIdCard.setImageResource(R.mipmap.ic_upload);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIbAddIdCard.getLayoutParams();
        lp.bottomMargin = displayHelper.dpToPx(10);
        mIbAddIdCard.setLayoutParams(lp);
    }

    /**
     * Asks the server for a manual check of projectCode and shows its result title and message in
     * a dialog; both buttons just dismiss it.
     */
    private void requestManualCheck() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        mDataLayer.getApi().applyManualCheck(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(manuelCheck -> {
                    if (manuelCheck.mErrorCode == 0) {
                        new CommonDialog.Builder(this)
                                .setTitle(manuelCheck.mData.mResultTitle)
                                .setMessage(manuelCheck.mData.mResultMsg)
                                .setPositiveButton(getString(R.string.got_it), (dialog, whichButton) -> dialog.dismiss())
                                .setNegativeButton("gone", (dialog, whichButton) -> dialog.dismiss())
                                .create().show();
                    } else {
                        AppUtils.showServerError(manuelCheck);
                    }
                }, error -> ErrorHandler.handleError(error, mApp));
    }

    /**
     * Picker results are handled first; result code 1 comes back from the bank card screen
     * whatever the request code; a camera result starts ID recognition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (requestCode == requestPatient) {
                // The delete state is set before compression finishes, so the button changes as
                // soon as an image is chosen.
                setPhotoState(mIvPatient, mIbAddPatient);
                handlePickedImages(images, requestCode, mIvPatient);
            } else if (requestCode == requestPayee) {
                ImageView view;
                if (sameHousehold) {
                    view = mIvPayee;
                    setPhotoState(mIvPayee, mIbAddPayee);
                } else {
                    view = mIvCertificate;
                    setPhotoState(mIvCertificate, mIbAddCertificate);
                }
                handlePickedImages(images, requestCode, view);
            } else if (requestCode == requestIdCard) {
                setPhotoState(null, mIbAddIdCard);
                handlePickedImages(images, requestCode, mIvIdCard);
            }
        } else if (resultCode == 1) {
            // Marks the reload so loadAuthInfo refreshes the bank cards without overwriting the
            // form, then moves focus to the list.
            returnedFromBankCard = true;
            loadAuthInfo();
            mLvBankCard.requestFocus();
        } else if (requestCode == requestCamera && resultCode == RESULT_OK) {
            recognizeIdCard(AppUtils.getOcrImageFile(mApp).getAbsolutePath());
        }
    }

    /**
     * Sends the saved camera image to the OCR SDK as the card's front side and fills the name and
     * ID number fields from the result; a failed recognition only shows a toast.
     */
    private void recognizeIdCard(String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide("front");
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                setResult(result);
            }

            public void setResult(IDCardResult idCardResult) {
                if (idCardResult != null) {
                    mEdtName.setText(idCardResult.getName().getWords());
                    mEdtIdCard.setText(idCardResult.getIdNumber().getWords());
                }
            }

            @Override
            public void onError(OCRError error) {
                AxcApplication.showToast("未识别出身份证号");
            }
        });
    }

    /**
     * Only the first picked image is used. Compression runs on an IO thread and stores the new
     * path in the field for this request code; the error and completion handlers switch back to
     * the UI thread to reset the slot or to show the local file and upload it.
     */
    private void handlePickedImages(ArrayList<ImageItem> images, final int requestCode, ImageView imageView) {
        ImageItem item = null;
        if (images.size() > 0) {
            item = images.get(0);
        }
        if (item != null) {
            Observable.just(item)
                    .filter(imageItem -> !TextUtils.isEmpty(imageItem.path))
                    .subscribeOn(Schedulers.io())
                    .subscribe(imageItem -> {
                        String path = BitmapUtils.compressImage(imageItem.path);
                        if (requestCode == requestPatient) {
                            patientPhotoPath = path;
                        } else if (requestCode == requestPayee) {
                            payeePhotoPath = path;
                        } else if (requestCode == requestIdCard) {
                            idCardPhotoPath = path;
                        }
                    }, error -> runOnUiThread(() -> {
                        ErrorHandler.handleError(error, mApp);
                        if (requestCode == requestIdCard) {
                            resetIdCard();
                        } else {
                            resetPhotoSlot(imageView, imageView == mIvPatient ? mIbAddPatient
                                    : imageView == mIvPayee ? mIbAddPayee : mIbAddCertificate);
                        }
                    }), () -> runOnUiThread(() -> {
                        // Maps the request code to the upload type that submit later looks up in
                        // uploadedPaths.
                        String picType = null;
                        String file = null;
                        if (requestCode == requestPatient) {
                            picType = "sk_pic_sj";
                            file = patientPhotoPath;
                        } else if (requestCode == requestPayee) {
                            picType = "sk_pic_sk";
                            file = payeePhotoPath;
                        } else if (requestCode == requestIdCard) {
                            picType = "sk_pic_iden";
                            file = idCardPhotoPath;
                        }
                        showLocalImage(imageView, file);
                        uploadPhoto(picType, file);
                    }));
        }
    }

    private void showLocalImage(ImageView imageView, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            showRemoteImage("file://" + filePath, imageView);
        }
    }

    /**
     * Loads a square, centre-cropped bitmap at imageSize with a grey placeholder and error colour;
     * an empty path leaves the view unchanged.
     */
    private void showRemoteImage(String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path)) {
            com.bumptech.glide.Glide.with(this)
                    .load(path)
                    .asBitmap()
                    .placeholder(R.color.clr_f5)
                    .error(R.color.clr_f5)
                    .override(imageSize, imageSize)
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Saves the same three values onCreated reads back, so a relation chosen after launch is kept.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
        outState.putString("relation", relation);
        outState.putBoolean("is_send", isSend);
    }
}
