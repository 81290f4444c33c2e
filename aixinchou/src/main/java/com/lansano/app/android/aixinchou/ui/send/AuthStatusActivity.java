/*
 * Shows the review state of a project's patient and payee sections, fetched from the server by
 * project code, and lets the user open each section, the project, the recommend page, or submit
 * for review. The project code and the send and detail flags come from the launching intent on
 * first creation and from the saved bundle after recreation. onCreated then calls loadAuthStatus,
 * which fills both sections and decides whether the submit button shows. Each click first
 * registers an 'auth_info' listener on rxBus that unregisters itself and reloads, and a successful
 * submitAuth also reloads. The relation and checkInfo fields are written only by a successful load
 * and read later by clicks.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.tolstykh.textviewrichdrawable.TextViewRichDrawable;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.AuthStatus;
import com.lansano.app.android.aixinchou.model.AuthStatus.Data.CheckInfo;
import com.lansano.app.android.aixinchou.model.AuthStatus.Data.SjInfo;
import com.lansano.app.android.aixinchou.model.AuthStatus.Data.SkInfo;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.ui.my.RecommendActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AuthStatusActivity extends BaseActivity {

  /**
   * Key for the detail flag, used both as an intent extra and as the saved-state key.
   */
  private static final String EXTRA_IS_DETAIL = "is_detail";

  /**
   * Leaves the detail extra unset, so isDetail reads false and tapping the project title opens the
   * project detail screen instead of finishing.
   */
  public static void start(Context context, String projectCode, boolean isSend) {
    Intent intent = new Intent(context, AuthStatusActivity.class);
    intent.putExtra("projectcode", projectCode);
    intent.putExtra("is_send", isSend);
    context.startActivity(intent);
  }

  /**
   * With isDetail true, tapping the project title finishes this activity rather than starting
   * another project detail screen.
   */
  public static void start(Context context, String projectCode, boolean isSend, boolean isDetail) {
    Intent intent = new Intent(context, AuthStatusActivity.class);
    intent.putExtra("projectcode", projectCode);
    intent.putExtra("is_send", isSend);
    intent.putExtra(EXTRA_IS_DETAIL, isDetail);
    context.startActivity(intent);
  }

  /**
   * Bound to views by AuthStatusActivity_ViewBinding and set back to null when it unbinds.
   */
  @BindView(R.id.send_auth_status_sv) ScrollView mScrollView;
  @BindView(R.id.send_auth_status_constraint_patient) ConstraintLayout mConstraintPatient;
  @BindView(R.id.send_auth_status_iv_patient) ImageView mIvPatient;
  @BindView(R.id.send_auth_status_tv_patient) TextView mTvPatient;
  @BindView(R.id.send_auth_status_tv_patient_integrity) TextView mTvPatientIntegrity;
  @BindView(R.id.send_auth_status_pb_patient) ProgressBar mPbPatient;
  @BindView(R.id.send_auth_status_tv_patient_status) TextViewRichDrawable mTvPatientStatus;
  @BindView(R.id.send_auth_status_tv_patient_error) RoundTextView mTvPatientError;
  @BindView(R.id.send_auth_status_constraint_payee) ConstraintLayout mConstraintPayee;
  @BindView(R.id.send_auth_status_iv_payee) ImageView mIvPayee;
  @BindView(R.id.send_auth_status_tv_payee) TextView mTvPayee;
  @BindView(R.id.send_auth_status_tv_payee_integrity) TextView mTvPayeeIntegrity;
  @BindView(R.id.send_auth_status_pb_payee) ProgressBar mPbPayee;
  @BindView(R.id.send_auth_status_tv_payee_status) TextViewRichDrawable mTvPayeeStatus;
  @BindView(R.id.send_auth_status_tv_payee_error) RoundTextView mTvPayeeError;
  @BindView(R.id.send_auth_status_tv_recommend) TextView mTvRecommend;
  @BindView(R.id.send_auth_status_tv_submit) TextView mTvSubmit;
  @BindView(R.id.axc_fl_progress) FrameLayout mFlProgress;

  /**
   * Kept across recreation through onSaveInstanceState and read back in onCreated.
   */
  private String projectCode;
  private boolean isSend;
  private boolean isDetail;

  // 保存收款人信息中返回的relation
  private String relation;
  /**
   * Check section of the latest successful load: its check status decides whether submit is shown,
   * and its submit status and remark decide what a submit tap does.
   */
  private CheckInfo checkInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.send_auth_status;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onCreated(Bundle savedInstanceState) {

    // A saved bundle wins over the intent, so a recreated activity keeps the values it had; the
    // keys match those written in onSaveInstanceState.
    if (savedInstanceState != null) {

      projectCode = savedInstanceState.getString("projectcode");
      isSend = savedInstanceState.getBoolean("is_send");
      isDetail = savedInstanceState.getBoolean(EXTRA_IS_DETAIL);
    } else {

      projectCode = getIntent().getStringExtra("projectcode");
      // Missing boolean extras default to false.
      isSend = getIntent().getBooleanExtra("is_send", false);
      isDetail = getIntent().getBooleanExtra(EXTRA_IS_DETAIL, false);
    }

    loadAuthStatus();
  }

  /**
   * 调取接口获取认证状态
   */
  @SuppressWarnings("unchecked")
  private void loadAuthStatus() {

    // Auth parameters go in first and the project code after; the same map is also handed to
    // retryWithAuth.
    Map<String, String> params = new ArrayMap<>();
    AppUtils.fillAuthParams(params, mApp);

    params.put("projectcode", projectCode);

    // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so callbacks
    // stop touching views after that; the request runs on the io scheduler and results arrive on
    // the main thread. doFinally hides the loading overlay on success, error or disposal alike.
    mDataLayer.getApi().getAdditionPreview(params)
        .retryWhen(AppUtils.retryWithAuth(this, params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(AppUtils.showLoading(mFlProgress))
        .doFinally(AppUtils.hideLoading(mFlProgress))
        .subscribe((AuthStatus status) -> {

          // Only error code 0 updates the views; any other code goes to showServerError and the
          // screen keeps what the previous load showed.
          if (status.mErrorCode == 0) {

            // The scroll view is made visible once any load succeeds.
            if (mScrollView.getVisibility() == View.GONE) {
              mScrollView.setVisibility(View.VISIBLE);
            }

            SjInfo sjInfo = status.mData.mSjInfo;
            mTvPatientStatus.setText(sjInfo.mSjMsg);
            // The status text is first made visible again because an earlier load may have hidden
            // it; the status switch below then hides or changes it as needed.
            switch (mTvPatientStatus.getVisibility()) {

              case View.GONE:
              case View.INVISIBLE:
                mTvPatientStatus.setVisibility(View.VISIBLE);
                break;
            }

            // Error text, integrity label and progress bar are cleared before the switch so
            // nothing from an earlier load carries over. Example: an earlier load had status 2
            // with a reason and this one has 3, so the error hides, bottom padding returns to 30dp
            // and the pass icon is set.
            hideErrorText(mTvPatientError, mConstraintPatient);
            mTvPatientIntegrity.setVisibility(View.GONE);
            mPbPatient.setVisibility(View.GONE);

            // 0 swaps the text for the integrity label and a progress bar at the given percent; 2
            // makes the text INVISIBLE (keeping its space) when the message is empty, else sets
            // the no-pass icon, and shows the reason if present. Other values leave the text
            // visible and do not change its icon.
            switch (sjInfo.mSjStatus) {

              case 0:
                mTvPatientStatus.setVisibility(View.GONE);
                mTvPatientIntegrity.setVisibility(View.VISIBLE);
                mPbPatient.setVisibility(View.VISIBLE);
                mPbPatient.setProgress(sjInfo.mSjPercent);
                break;
              case 1:
                setPatientStatusIcon(R.drawable.ic_auth_in_review);
                break;
              case 2:
                if (TextUtils.isEmpty(sjInfo.mSjMsg)) {
                  mTvPatientStatus.setVisibility(View.INVISIBLE);
                } else {
                  setPatientStatusIcon(R.drawable.ic_auth_no_pass);
                }

                if (!TextUtils.isEmpty(sjInfo.mSjReason)) {
                  showErrorText(sjInfo.mSjReason, mTvPatientError, mConstraintPatient);
                }
                break;
              case 3:
                setPatientStatusIcon(R.drawable.ic_auth_pass);
                break;
              default:
                break;
            }

            SkInfo skInfo = status.mData.mSkInfo;
            // Stored for the payee click, which passes it to IllAuthActivity.launch.
            relation = skInfo.mRelation;

            // The payee section follows the same reset-then-switch steps as the patient section.
            mTvPayeeStatus.setText(skInfo.mSkMsg);
            switch (mTvPayeeStatus.getVisibility()) {

              case View.GONE:
              case View.INVISIBLE:
                mTvPayeeStatus.setVisibility(View.VISIBLE);
                break;
            }

            hideErrorText(mTvPayeeError, mConstraintPayee);
            mTvPayeeIntegrity.setVisibility(View.GONE);
            mPbPayee.setVisibility(View.GONE);

            switch (skInfo.mSkStatus) {

              case 0:
                mTvPayeeStatus.setVisibility(View.GONE);
                mTvPayeeIntegrity.setVisibility(View.VISIBLE);
                mPbPayee.setVisibility(View.VISIBLE);
                mPbPayee.setProgress(skInfo.mSkPercent);
                break;
              case 1:
                setPayeeStatusIcon(R.drawable.ic_auth_in_review);
                break;
              case 2:
                if (TextUtils.isEmpty(skInfo.mSkMsg)) {
                  mTvPayeeStatus.setVisibility(View.INVISIBLE);
                } else {
                  setPayeeStatusIcon(R.drawable.ic_auth_no_pass);
                }

                if (!TextUtils.isEmpty(skInfo.mSkReason)) {
                  showErrorText(skInfo.mSkReason, mTvPayeeError, mConstraintPayee);
                }
                break;
              case 3:
                setPayeeStatusIcon(R.drawable.ic_auth_pass);
                break;
              default:
                break;
            }

            mTvRecommend.setText(status.mData.mInviteRemark);

            checkInfo = status.mData.mCheckInfo;
            // Check status 1 or 3 hides the submit button; any other value shows it.
            switch (checkInfo.mCheckStatus) {

              case 1:
              case 3:
                mTvSubmit.setVisibility(View.GONE);
                break;
              default:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            }
          } else {
            AppUtils.showServerError(status);
          }
        }, (Throwable throwable) -> {
          ErrorHandler.handleError(throwable, mApp);
        });
  }

  /**
   * 显示错误文字
   */
  private void showErrorText(String errText, TextView errorTextView,
      ConstraintLayout constraintLayout) {

    // Padding changes only on the GONE-to-VISIBLE step, so repeated calls just replace the text;
    // while an error shows, the bottom padding is 20dp.
    if (errorTextView.getVisibility() == View.GONE) {
      errorTextView.setVisibility(View.VISIBLE);
      setLayoutPadding(constraintLayout, 20);
    }

    errorTextView.setText(errText);
  }

  /**
   * 隐藏错误文字
   */
  private void hideErrorText(TextView errorTextView, ConstraintLayout constraintLayout) {

    // Only acts when the error view is visible, then restores the 30dp bottom padding, keeping
    // padding in step with the error view's visibility.
    if (errorTextView.getVisibility() == View.VISIBLE) {
      errorTextView.setVisibility(View.GONE);
      setLayoutPadding(constraintLayout, 30);
    }
  }

  /**
   * 设置布局上下padding
   */
  private void setLayoutPadding(ConstraintLayout constraintLayout, int height) {

    // Padding is 10dp on both sides, 35dp on top and the given dp at the bottom, each turned into
    // pixels by ScreenUtils.
    ScreenUtils screenUtils = ScreenUtils.getInstance(mApp);
    int padding_horizontal = screenUtils.dpToPx(10);
    int padding_top = screenUtils.dpToPx(35);
    int padding_bottom = screenUtils.dpToPx(height);

    constraintLayout.setPadding(padding_horizontal, padding_top, padding_horizontal,
        padding_bottom);
  }

  /**
   * 设置认证状态图片
   */
  private void setStatusIcon(TextViewRichDrawable textViewRichDrawable, int drawable) {
    // Sets the drawable at the start of the text from a vector resource id.
    textViewRichDrawable.setDrawableStartVectorId(drawable);
  }

  private void setPatientStatusIcon(int drawable) {
    setStatusIcon(mTvPatientStatus, drawable);
  }

  private void setPayeeStatusIcon(int drawable) {
    setStatusIcon(mTvPayeeStatus, drawable);
  }

  @OnClick({
      R.id.send_auth_status_tv_project, R.id.send_auth_status_constraint_patient,
      R.id.send_auth_status_constraint_payee, R.id.send_auth_status_tv_recommend,
      R.id.send_auth_status_tv_submit
  })
  public void OnClick(View view) {
    // 监听认证信息更新，收到后重新获取认证状态
    rxBus.register("auth_info", event -> {
      rxBus.unregister("auth_info");

      loadAuthStatus();
    });
    switch (view.getId()) {
      case R.id.send_auth_status_tv_project:
        if (isDetail) {
          // 如果是从项目详情入口进来的话，执行finish
          finish();
        } else {
          IllProjectDetailActivity.start(this, projectCode);
        }
        break;
      case R.id.send_auth_status_constraint_patient:
        AuthInfoActivity.start(this, projectCode, isSend);
        break;
      case R.id.send_auth_status_constraint_payee:
        IllAuthActivity.launch(this, projectCode, relation, isSend);
        break;
      case R.id.send_auth_status_tv_recommend:
        RecommendActivity.start(this);
        break;
      case R.id.send_auth_status_tv_submit:
        // Submit status 0 only shows the server's remark as a toast, 1 sends the submission, and
        // any other value does nothing.
        switch (checkInfo.mSubmitStatus) {

          case 0:
            AxcApplication.showToast(checkInfo.mSubmitRemark);
            break;
          case 1:
            submitAuth();
            break;
          default:
            break;
        }
        break;
    }
  }

  /**
   * 提交认证
   */
  @SuppressWarnings("unchecked")
  private void submitAuth() {
    Map<String, String> params = new ArrayMap<>();
    AppUtils.fillAuthParams(params, mApp);
    params.put("projectcode", projectCode);

    // Uses the same threading, lifetime binding and loading overlay as loadAuthStatus, and on
    // success reloads so the check status and submit button reflect the new state.
    mDataLayer.getApi().submitAddition(params)
        .retryWhen(AppUtils.retryWithAuth(this, params))
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(AppUtils.showLoading(mFlProgress))
        .doFinally(AppUtils.hideLoading(mFlProgress))
        .subscribe((BaseModel model) -> {
          if (model.mErrorCode == 0) {
            // 申请成功后重新获取认证状态
            loadAuthStatus();
          } else {
            AppUtils.showServerError(model);
          }
        }, (Throwable throwable) -> {
          ErrorHandler.handleError(throwable, mApp);
        });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // These keys must match the ones read in onCreated.
    outState.putString("projectcode", projectCode);
    outState.putBoolean("is_send", isSend);
    outState.putBoolean(EXTRA_IS_DETAIL, isDetail);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Removes the 'auth_info' listener if no event arrived before the activity was destroyed.
    rxBus.unregister("auth_info");
  }
}
