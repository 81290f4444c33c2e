/*
 * Screen for adding or editing a bank card. It takes an add/edit flag, a card id and a payee name
 * from the launching intent or from saved state. In add mode it fetches only the banks to pick
 * from; in edit mode it fetches the stored card, fills the form, and gets the bank list from the
 * same response. The number is typed, or read from a photo with the Baidu OCR camera and
 * recognizer. Leaving the number field with at least 13 digits, or a successful OCR read, asks the
 * server for the bank and region. The picker dialogs report back through onBankSelected and
 * onAreaSelected, and save validates the form, posts it and finishes with RESULT_SAVED.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Bank;
import com.lansano.app.android.aixinchou.model.BankInfo;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyAddBankCardActivity extends BaseActivity {

    /**
     * Used as the fragment tag for every picker dialog shown from this screen.
     */
    private static final String TAG = MyAddBankCardActivity.class.getSimpleName();

    /**
     * Levels passed to MyCityDialogFragment and handed back in onAreaSelected to choose which
     * field the picked area fills.
     */
    public static final int PROVINCE_LEVEL = 0;
    public static final int CITY_LEVEL = 1;

    /**
     * Both static starters launch with REQUEST_CODE_EDIT. The caller can match it and check for
     * RESULT_SAVED, which is set only after a successful save.
     */
    public static final int REQUEST_CODE_EDIT = 0;
    public static final int RESULT_SAVED = 1;

    /**
     * The same keys are used for the launch intent and for onSaveInstanceState, so onCreated reads
     * either source the same way.
     */
    public static final String EXTRA_IS_ADD = "is_add";
    public static final String EXTRA_BANK_ID = "bank_id";

    /**
     * Request code for the OCR camera; onActivityResult runs recognition only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_OCR = 2;

    @BindView(R.id.my_add_bank_card_tv_title) TextView mTvTitle;
    @BindView(R.id.add_bank_card_tv_payee_username) TextView mTvPayeeUsername;
    @BindView(R.id.my_add_bank_card_tv_photo) TextView mTvPhoto;
    @BindView(R.id.my_add_bank_card_edt_holder) EditText edtHolder;
    @BindView(R.id.my_add_bank_card_edt_number) EditText edtNumber;
    @BindView(R.id.my_add_bank_card_edt_number_confirm) EditText edtNumberConfirm;
    @BindView(R.id.my_add_bank_card_tv_bank) TextView tvBank;
    @BindView(R.id.my_add_bank_card_tv_province) TextView tvProvince;
    @BindView(R.id.my_add_bank_card_tv_city) TextView tvCity;
    @BindView(R.id.axc_fl_progress) FrameLayout mFlProgress;

    /**
     * Chooses between the add flow (bank list only) and the edit flow (load the stored card).
     */
    private boolean isAdd;
    /**
     * Sent as "id" on save, but only when non-empty.
     */
    private String bankId;
    /**
     * Server bank code sent as "bank" on save. Whichever of loadBankInfo, onBankSelected or
     * queryBankInfo ran last sets it, while tvBank shows only the display name.
     */
    private String bankCode;
    private String username;

    /**
     * Filled once by loadBankList or loadBankInfo. Its contents at click time are passed to the
     * bank picker, so the picker is empty before the response arrives.
     */
    private ArrayList<Bank.BankArrBean> bankList = new ArrayList<>();

    /**
     * Precondition: context must be an Activity, because it is cast to call
     * startActivityForResult. No username is passed, so the payee line shows without a name.
     */
    public static void startWithBankId(Context context, boolean isAdd, String bankId) {
        Intent intent = new Intent(context, MyAddBankCardActivity.class);
        intent.putExtra(EXTRA_IS_ADD, isAdd);
        intent.putExtra(EXTRA_BANK_ID, bankId);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * Same as startWithBankId, but also passes the payee name under the "username" key that
     * onCreated reads.
     */
    public static void startWithUsername(Context context, boolean isAdd, String bankId, String username) {
        Intent intent = new Intent(context, MyAddBankCardActivity.class);
        intent.putExtra(EXTRA_IS_ADD, isAdd);
        intent.putExtra(EXTRA_BANK_ID, bankId);
        intent.putExtra("username", username);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_add_bank_card;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // On first launch the values come from the intent. After recreation they come from the
        // bundle written in onSaveInstanceState, so the mode and id survive, for example, a
        // rotation.
        if (savedInstanceState == null) {
            isAdd = getIntent().getBooleanExtra(EXTRA_IS_ADD, false);
            bankId = getIntent().getStringExtra(EXTRA_BANK_ID);
            username = getIntent().getStringExtra("username");

        } else {
            isAdd = savedInstanceState.getBoolean(EXTRA_IS_ADD, false);
            bankId = savedInstanceState.getString(EXTRA_BANK_ID);
            username = savedInstanceState.getString("username");
        }

        // The edit-mode response also carries the bank list, so only one request is made in either
        // mode.
        if (isAdd) {
            loadBankList();
            mTvTitle.setText(getString(R.string.add_bank_card));
        } else {
            loadBankInfo();
            mTvTitle.setText(getString(R.string.edit_bank_card));
        }

        // An empty username gives an empty format argument; otherwise the name is padded with a
        // space on each side, so "abc" becomes " abc ".
        mTvPayeeUsername.setText(getString(R.string.payee_card, !TextUtils.isEmpty(username) ? " " + username + " " : ""));

        // Every place that reads these fields removes spaces first, so spacing shown in the fields
        // is never counted or sent.
        AppUtils.addCardNumberFormatter(edtNumber);
        AppUtils.addCardNumberFormatter(edtNumberConfirm);
        // With copy and paste blocked, the confirmation number has to be typed rather than pasted
        // from the first field.
        disableCopyPaste(edtNumber);
        disableCopyPaste(edtNumberConfirm);

        // The listener fires on both gaining and losing focus; only the loss of focus triggers the
        // check below.
        edtNumber.setOnFocusChangeListener((view, focus) -> {
            String text = edtNumber.getText().toString().replaceAll(" ", "");
            if (!edtNumber.hasFocus()) {
                // The same 13-digit minimum as the save check. For example, "6222 0212 3456 7"
                // strips to 13 digits and triggers the lookup, while 12 digits shows the
                // check-number toast instead.
                if (text.length() >= 13) {
                    queryBankInfo(text);
                } else {
                    AxcApplication.showToast("请核对您的银行卡卡号");
                }
            }
        });
    }

    /**
     * Turning off long click stops the selection toolbar from opening by long press. The callback
     * covers any other way of starting selection mode.
     */
    private void disableCopyPaste(EditText editText) {
        // Disable long click
        editText.setLongClickable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no cut/copy/paste menu is ever
                // shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Edit mode: requests the stored card by bankId. The chain is bound to DESTROY, so a late
     * response after the screen closes is dropped. The request runs on the io scheduler and the
     * result on the main thread, and the progress overlay shows while subscribed and hides on
     * success or error.
     */
    private void loadBankInfo() {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("id", bankId);
        mDataLayer.getApi().editBank(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((BankInfo model) -> {
                    if (model.mErrorCode == 0) {
                        bankCode = model.data.bank;
                        edtHolder.setText(model.data.cardname);
                        // Puts the cursor after the loaded holder name.
                        edtHolder.setSelection(model.data.cardname.length());
                        // Both number fields get the stored number, so the match check on save
                        // passes without retyping.
                        edtNumber.setText(model.data.cardno);
                        edtNumberConfirm.setText(model.data.cardno);
                        tvBank.setText(model.data.bank_name);
                        tvProvince.setText(model.data.province_name);
                        tvCity.setText(model.data.city_name);
                        // Banks are appended, not replaced; this runs once per screen, so there
                        // are no duplicates.
                        if (model.bank_arr.size() > 0) {
                            bankList.addAll(model.bank_arr);
                        }
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    /**
     * Add mode: fetches only the selectable banks for the picker; the form stays empty.
     */
    private void loadBankList() {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        mDataLayer.getApi().addBank(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Bank model) -> {
                    if (model.mErrorCode == 0) {
                        if (model.bank_arr.size() > 0) {
                            bankList.addAll(model.bank_arr);
                        }
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    @OnClick({
            R.id.my_add_bank_card_tv_photo,
            R.id.my_add_bank_card_tv_bank,
            R.id.my_add_bank_card_tv_province,
            R.id.my_add_bank_card_tv_city,
            R.id.my_add_bank_card_tv_save
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_add_bank_card_tv_photo:
                // Without a valid OCR token the photo button does nothing and shows no message.
                if (mApp.ocrTokenValid) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    // The camera writes the photo to the same file that onActivityResult later
                    // reads through getOcrImageFile.
                    intent.putExtra("outputFilePath", AppUtils.getOcrImageFile(mApp).getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    startActivityForResult(intent, REQUEST_OCR);
                }
                break;
            case R.id.my_add_bank_card_tv_bank:
                MyAddBankCardDialogFragment myAddBankCardDialogFragment = MyAddBankCardDialogFragment.newInstance(bankList);
                myAddBankCardDialogFragment.show(getFragmentManager(), TAG);
                break;
            case R.id.my_add_bank_card_tv_province:
                // Provinces are top level, so no parent area is given.
                MyCityDialogFragment.newInstance(PROVINCE_LEVEL, "").show(getFragmentManager(), TAG);
                break;
            case R.id.my_add_bank_card_tv_city:
                // The city picker needs a province, passed by its displayed name; with no province
                // the click does nothing.
                if (!TextUtils.isEmpty(tvProvince.getText())) {
                    MyCityDialogFragment.newInstance(CITY_LEVEL, tvProvince.getText().toString()).show(getFragmentManager(), TAG);
                }
                break;

            // Checks run in order and stop at the first failure with a toast; saveBankCard runs
            // only when all of them pass.
            case R.id.my_add_bank_card_tv_save:
                if (TextUtils.isEmpty(edtHolder.getText())) {
                    AxcApplication.showToast("请输入开户人名字");
                    break;
                }
                if (TextUtils.isEmpty(edtNumber.getText())) {
                    AxcApplication.showToast("请输入银行卡号");
                    break;
                }
                if (edtNumber.getText().toString().replaceAll(" ", "").length() < 13) {
                    AxcApplication.showToast("请核对您的银行卡卡号");
                    break;
                }
                if (TextUtils.isEmpty(edtNumberConfirm.getText())) {
                    AxcApplication.showToast("请再次输入银行卡号");
                    break;
                }
                // Compares the displayed text character by character, spaces included, unlike the
                // length check above, which strips them.
                if (!TextUtils.equals(edtNumber.getText(), edtNumberConfirm.getText())) {
                    AxcApplication.showToast("两次输入银行卡号不一致");
                    break;
                }
                // Only the shown bank name is checked, not bankCode.
                if (TextUtils.isEmpty(tvBank.getText())) {
                    AxcApplication.showToast("请选择开户银行");
                    break;
                }
                if (TextUtils.isEmpty(tvProvince.getText())) {
                    AxcApplication.showToast("请选择省份");
                    break;
                }
                if (TextUtils.isEmpty(tvCity.getText())) {
                    AxcApplication.showToast("请选择城市");
                    break;
                }

                saveBankCard();
                break;
        }
    }

    private void saveBankCard() {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        if (!TextUtils.isEmpty(bankId)) {
            params.put("id", bankId);
        }
        params.put("cardname", edtHolder.getText().toString());
        // The country is always sent as "CN".
        params.put("country", "CN");
        // Both numbers are sent without spaces.
        params.put("cardno", edtNumber.getText().toString().replaceAll(" ", ""));
        params.put("cardno2", edtNumberConfirm.getText().toString().replaceAll(" ", ""));
        params.put("bank", bankCode);
        params.put("province_name", tvProvince.getText().toString());
        params.put("city_name", tvCity.getText().toString());

        mDataLayer.getApi().storeBank(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((BaseModel model) -> {
                    // On success the caller gets RESULT_SAVED and the screen closes; on a server
                    // error the screen stays open with the form intact.
                    if (model.mErrorCode == 0) {
                        setResult(RESULT_SAVED);
                        finish();
                    } else {
                        AppUtils.showServerError(model);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    /**
     * Called by MyAddBankCardDialogFragment. It shows bank_cn and keeps bank_en as the code sent
     * on save.
     */
    public void onBankSelected(Bank.BankArrBean bank) {
        tvBank.setText(bank.bank_cn);
        bankCode = bank.bank_en;
    }

    /**
     * Choosing a province clears the city, so a city from an earlier province is never kept.
     * Unknown levels are ignored.
     */
    public void onAreaSelected(String area, int level) {
        switch (level) {
            case PROVINCE_LEVEL:
                tvProvince.setText(area);
                tvCity.setText("");
                break;
            case CITY_LEVEL:
                tvCity.setText(area);
                break;
        }
    }

    /**
     * Unlike the other requests, this shows no loading overlay. A successful reply overwrites the
     * bank, province and city, including ones picked by hand.
     */
    private void queryBankInfo(String cardNum) {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("cardNum", cardNum);
        mDataLayer.getApi().checkBank(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BankInfo model) -> {
                    if (model.mErrorCode == 0) {
                        bankCode = model.data.bank;
                        // An empty bank code means the card was not matched: the bank field is
                        // cleared and the server's remark is shown. Because the field is empty,
                        // save is blocked until a bank is picked.
                        if (TextUtils.isEmpty(bankCode)) {
                            tvBank.setText("");
                            AxcApplication.showToast(model.data.remark);
                        } else {
                            tvBank.setText(model.data.bank_name);
                        }

                        tvProvince.setText(model.data.province_name);
                        tvCity.setText(model.data.city_name);

                    } else {
                        AppUtils.showServerError(model);
                    }
                }, e -> ErrorHandler.handleError(e, mApp));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera or any other request code is ignored.
        if (requestCode == REQUEST_OCR && resultCode == RESULT_OK) {
            recognizeBankCard2(AppUtils.getOcrImageFile(mApp).getAbsolutePath());
        }

    }

    /**
     * The label shows a busy text while recognition runs, and both callbacks clear it.
     */
    private void recognizeBankCard2(String path) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(path));

        mTvPhoto.setText("识别中...");
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                mTvPhoto.setText("");
                // A null result leaves the fields unchanged.
                if (result != null) {
                    String num = result.getBankCardNumber();
                    // Both fields are filled with the recognised number so they match, then the
                    // bank and region lookup runs, as it does when the field loses focus.
                    edtNumber.setText(num);
                    edtNumberConfirm.setText(num);

                    queryBankInfo(num);
                }
            }

            @Override
            public void onError(OCRError error) {
                mTvPhoto.setText("");
                AxcApplication.showToast("未识别出银行卡号");
            }
        });
    }

    /**
     * Saves the same three values under the intent keys that onCreated reads back after
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_IS_ADD, isAdd);
        outState.putString(EXTRA_BANK_ID, bankId);
        outState.putString("username", username);
    }

}
