/*
 * Shows a chooser of up to four rows (person, family, consort, company) whose labels, tips and
 * visibility depend on the incoming type. It marks the row that matches the current relation, and
 * a tap opens AuthActivity with that row's relation code. State comes from the start extras on
 * first launch and from the saved bundle after recreation, under the same four keys. A tap also
 * subscribes to the rxBus "manage" event, which finishes this screen.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;

/**
 * 描    述：认证首页
 */

public class AuthIndexActivity extends BaseActivity {

    /**
     * These codes are shared by type and relation but mean different rows in each. As relation: 0
     * and 4 mark the person row, 1 family, 2 consort, 3 and 5 company. Any other value leaves the
     * selector hidden.
     */
    public static final String TYPE_RELATION = "0";
    public static final String TYPE_PAYEE_SELF = "1";
    public static final String TYPE_PAYEE_CONSORT = "2";
    public static final String TYPE_PAYEE_FAMILY = "3";
    public static final String TYPE_PERSONAL_ENTERPRISE = "4";
    public static final String TYPE_ENTERPRISE = "5";

    @BindView(R.id.send_auth_index_tv_title)
    TextView mTvTitle;
    @BindView(R.id.send_auth_index_tv_person)
    TextView mTvPerson;
    @BindView(R.id.send_auth_index_tv_family)
    TextView mTvFamily;
    @BindView(R.id.send_auth_index_tv_consort)
    TextView mTvConsort;
    @BindView(R.id.send_auth_index_tv_company)
    TextView mTvCompany;
    @BindView(R.id.send_auth_index_iv_select)
    ImageView mIvSelect;

    /**
     * projectCode, type and isSend are passed on to AuthActivity unchanged; relation only decides
     * which row is marked.
     */
    private String projectCode;
    private String type;
    private String relation;
    private boolean isSend;
    private boolean manageListening;

    public static void start(Context context, String projectCode, String type, String relation, boolean isSend) {
        Intent intent = new Intent(context, AuthIndexActivity.class);
        intent.putExtra("projectcode", projectCode);
        intent.putExtra("type", type);
        intent.putExtra("relation", relation);
        intent.putExtra("is_send", isSend);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_auth_index;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A saved bundle takes precedence over the intent, so a recreated screen keeps what was
        // saved. isSend falls back to false when the value is missing.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
            type = savedInstanceState.getString("type");
            relation = savedInstanceState.getString("relation");
            isSend = savedInstanceState.getBoolean("is_send");
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
            type = getIntent().getStringExtra("type");
            relation = getIntent().getStringExtra("relation");
            isSend = getIntent().getBooleanExtra("is_send", false);
        }

        // Each case changes only the rows it names; type "4" and unknown values leave the layout
        // as inflated. Type "0" gives all four rows relation tips and shows family and consort.
        // Types "1" to "3" label the rows as self or organization. Type "5" labels them person or
        // company and shows company.
        if (type != null)
            switch (type) {
                case TYPE_RELATION:
                    mTvTitle.setText("请选择收款人与受助人（患者）关系");
                    setTip(mTvPerson, getString(R.string.recipients), "筹款打到受助人账户");
                    mTvFamily.setVisibility(View.VISIBLE);
                    setTip(mTvFamily, getString(R.string.relatives), "需要提供户口本证明");
                    mTvConsort.setVisibility(View.VISIBLE);
                    setTip(mTvConsort, getString(R.string.consort), "需要提供结婚证明");
                    setTip(mTvCompany, getString(R.string.organize), "需要提供组织资质证明");
                    break;
                case TYPE_PAYEE_SELF:
                case TYPE_PAYEE_CONSORT:
                case TYPE_PAYEE_FAMILY:
                    mTvTitle.setText("请选择收款主体");
                    setTip(mTvPerson, getString(R.string.self), "需要提供手持身份证照片");
                    setTip(mTvCompany, getString(R.string.organize), "需要提供组织资质证明");
                    break;
                case TYPE_ENTERPRISE:
                    setTip(mTvPerson, getString(R.string.person), "需要提供个人手持身份证照片");
                    setTip(mTvCompany, getString(R.string.company), "需要提供营业执照");
                    mTvCompany.setVisibility(View.VISIBLE);
                    break;
            }

        // This mapping inverts the one in onClick. For example, a family tap sends "1", and
        // relation "1" marks the family row; company sends "3" or "5", and both mark the company
        // row.
        if (relation != null)
            switch (relation) {
                case TYPE_RELATION:
                case TYPE_PERSONAL_ENTERPRISE:
                    highlightSelector(R.id.send_auth_index_tv_person);
                    break;
                case TYPE_PAYEE_SELF:
                    highlightSelector(R.id.send_auth_index_tv_family);
                    break;
                case TYPE_PAYEE_CONSORT:
                    highlightSelector(R.id.send_auth_index_tv_consort);
                    break;
                case TYPE_PAYEE_FAMILY:
                case TYPE_ENTERPRISE:
                    highlightSelector(R.id.send_auth_index_tv_company);
                    break;
            }
    }

    /**
     * Makes the check image visible and stretches it to the chosen row by aligning its top and
     * bottom edges to that row's view.
     */
    private void highlightSelector(int viewId) {
        mIvSelect.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvSelect.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, viewId);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
    }

    /**
     * Every row's tip goes through AppUtils.setSizedHighlightText with color clr_text8 and size
     * 12, so all rows are styled alike.
     */
    private void setTip(TextView textView, String text, String tip) {
        AppUtils.setSizedHighlightText(textView, text, tip, ContextCompat.getColor(mApp, R.color.clr_text8), 12);
    }

    @OnClick({R.id.send_auth_index_tv_person, R.id.send_auth_index_tv_family, R.id.send_auth_index_tv_consort, R.id.send_auth_index_tv_company})
    public void onClick(View view) {
        // The code sent depends on both the row and the incoming type. With type "5", person sends
        // "4" and company sends "5"; otherwise they send "0" and "3". Family and consort always
        // send "1" and "2". TextUtils.equals also copes with a null type.
        switch (view.getId()) {
            case R.id.send_auth_index_tv_person:
                goToAuth((TextUtils.equals(type, TYPE_ENTERPRISE) ? TYPE_PERSONAL_ENTERPRISE : TYPE_RELATION));
                break;
            case R.id.send_auth_index_tv_family:
                goToAuth(TYPE_PAYEE_SELF);
                break;
            case R.id.send_auth_index_tv_consort:
                goToAuth(TYPE_PAYEE_CONSORT);
                break;
            case R.id.send_auth_index_tv_company:
                goToAuth(TextUtils.equals(type, TYPE_ENTERPRISE) ? TYPE_ENTERPRISE : TYPE_PAYEE_FAMILY);
                break;
        }

        // The subscription starts only after a row is tapped, so a screen left without a choice
        // stays open when "manage" is posted.
        listenForManage();
    }

    private void goToAuth(String relation) {
        // AuthActivity.start takes isSend before type, unlike this class's start, so the argument
        // order here matters.
        AuthActivity.start(this, projectCode, isSend, type, relation);
    }

    // Close this screen once the "manage" event is posted
    private void listenForManage() {
        // Recorded so that onDestroy unregisters only when a registration actually happened.
        manageListening = true;
        rxBus.register("manage", o -> finish());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that onCreated reads, so a recreated activity rebuilds the same
        // rows and selection.
        super.onSaveInstanceState(outState);
        outState.putString("projectcode", projectCode);
        outState.putString("type", type);
        outState.putString("relation", relation);
        outState.putBoolean("is_send", isSend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manageListening)
            rxBus.unregister("manage");
    }
}
