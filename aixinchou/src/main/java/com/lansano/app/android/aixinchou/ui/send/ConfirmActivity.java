/*
 * Loads a project's relation choices and hint text, checks the confirmation form and posts it with
 * the chosen relation's position. The relations list is filled by loadConfirmInfo, passed to
 * RelationDialogFragment, and searched again by setRelation, so that list must be loaded before a
 * relation is set. A successful submit opens HintActivity and closes this screen; a server error
 * code only shows a message and leaves the form as entered.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Map;

/**
 * Screen where a related person confirms a project by entering their relation, name, phone, ID
 * card number and what they know of the project, sent through confirmProject.
 */
public class ConfirmActivity extends BaseActivity {

    @BindView(R.id.send_confirm_tv_relation)
    TextView mTvRelation;
    @BindView(R.id.send_confirm_edt_name)
    EditText mEdtName;
    @BindView(R.id.send_confirm_edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.send_confirm_edt_id_card)
    EditText mEdtIdCard;
    @BindView(R.id.send_confirm_edt_info)
    EditText mEdtInfo;
    @BindView(R.id.send_confirm_tv_hint)
    TextView mTvHint;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    private String projectCode;
    /**
     * Holds the server's relation labels in server order; their positions are what submitConfirm
     * sends.
     */
    private ArrayList<String> relations;
    // 与受助人关系的索引
    private int relationIndex;

    /**
     * The "projectcode" extra key must match the key onCreated reads from the intent.
     */
    public static void start(Context context, String projectCode) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra("projectcode", projectCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_confirm;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A recreated activity reads the code from its saved bundle instead of the intent, under
        // the same key that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            projectCode = getIntent().getStringExtra("projectcode");
        } else {
            projectCode = savedInstanceState.getString("projectcode");
        }

        // Loads the relation choices and hint text; relations is null until this succeeds.
        loadConfirmInfo();
        AppUtils.setIdCardKeyListener(new EditText[]{mEdtIdCard});
    }

    private void loadConfirmInfo() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        // Unlike submitConfirm, this request has no retryWithAuth step, so any failure goes
        // straight to ErrorHandler, and binding to DESTROY stops the callback after the activity
        // is gone.
        mDataLayer.getApi().getConfirmIndex(params)
                .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(confirmInfo -> {
                    // Only error code 0 stores the relations; any other code shows the server
                    // error and leaves relations as it was, null on first load.
                    if (confirmInfo.mErrorCode == 0) {
                        relations = confirmInfo.mData.mRelations;
                        mTvHint.setText(confirmInfo.mData.mConfirmRemark.mContent);
                    } else {
                        AppUtils.showServerError(confirmInfo);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));
    }

    @OnClick({R.id.send_confirm_tv_relation, R.id.send_confirm_tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_confirm_tv_relation:
                // The dialog gets the list exactly as loadConfirmInfo stored it, including null if
                // that load has not yet succeeded.
                RelationDialogFragment.newInstance(relations)
                        .show(getFragmentManager(), ConfirmActivity.class.getSimpleName());
                break;
            case R.id.send_confirm_tv_submit:
                // The label still reading the "please choose" text means no relation was picked.
                // Checks run in order and only the first failure is shown; phone and ID card
                // formats are checked by AppUtils.
                if (TextUtils.equals(mTvRelation.getText(), getString(R.string.please_choose))) {
                    AxcApplication.showToast("请选择与受助人关系");
                } else if (TextUtils.isEmpty(mEdtName.getText())) {
                    showInputHint("您的姓名");
                } else if (TextUtils.isEmpty(mEdtPhone.getText())) {
                    showInputHint("您的电话号码");
                } else if (!AppUtils.isPhoneNumber(mEdtPhone.getText())) {
                    showInputHint("电话号码");
                } else if (!AppUtils.isIdCard(mEdtIdCard.getText())) {
                    showInputHint("您的身份证号码");
                } else if (TextUtils.isEmpty(mEdtInfo.getText())) {
                    showInputHint("您了解的项目情况");
                } else {
                    submitConfirm();
                }
                break;
        }
    }

    private void showInputHint(String prompt) {
        AxcApplication.showToast(getString(R.string.input_hint_prefix, prompt));
    }

    /**
     * Sends the auth fields, the project code, the relation position and the four typed fields as
     * a plain map; on failure the request is retried with re-authentication built from the same
     * params.
     */
    private void submitConfirm() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        // The relation is sent as its position in the server's list, not as text.
        params.put("relation", Integer.toString(relationIndex));
        params.put("zs_name", mEdtName.getText().toString());
        params.put("zs_mobile", mEdtPhone.getText().toString());
        params.put("zs_idcard", mEdtIdCard.getText().toString());
        params.put("content", mEdtInfo.getText().toString());

        mDataLayer.getApi().storeConfirm(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(successTips -> {
                    // Error code 0 means the confirmation was stored, and calling finish removes
                    // this form from the back stack behind the hint screen.
                    if (successTips.mErrorCode == 0) {
                        HintActivity.start(ConfirmActivity.this,"confirm_success");
                        this.finish();
                    } else {
                        AppUtils.showServerError(successTips);
                    }
                }, throwable -> ErrorHandler.handleError(throwable, mApp));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only projectCode is saved. Relations are reloaded in onCreated, and relationIndex is not
        // restored.
        outState.putString("projectcode", projectCode);
    }

    /**
     * Shows the chosen relation and stores its position. For example, with relations ["a", "b"],
     * choosing "b" stores 1.
     */
    public void setRelation(String relation) {
        mTvRelation.setText(relation);
        // indexOf matches by equals and returns the first position, so with duplicate labels such
        // as ["a", "a"] choosing "a" stores 0; relations must be non-null here or this line
        // throws.
        relationIndex = relations.indexOf(relation);
    }
}
