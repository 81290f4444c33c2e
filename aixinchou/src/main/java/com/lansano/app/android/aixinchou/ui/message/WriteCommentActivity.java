/*
 * Lets the user write a reply to one donation comment of a project and send it. start passes in
 * the project code and donation id, which are kept across recreation. The text watcher turns the
 * send button on and off and restyles it as the field becomes empty or non-empty. A click hides
 * the keyboard and posts the text with auth parameters. On success the screen posts a "comment"
 * event, which the list screens listen for to reload, and then closes.
 */
package com.lansano.app.android.aixinchou.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WriteCommentActivity extends BaseActivity {
    /**
     * The donation id uses this key for both the intent extra and the saved instance state.
     */
    private static final String COMMENT_ID_KEY = "comment_id";
    @BindView(R.id.msg_write_comment_edt)
    EditText mEditText;
    @BindView(R.id.msg_write_comment_rtv_send)
    RoundTextView mRtvSend;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;
    private String projectCode;
    private String commentId;

    /**
     * commentId reaches the server as the "donateid" parameter.
     */
    public static void start(Context context, String projectCode, String commentId) {
        Intent intent = new Intent(context, WriteCommentActivity.class);
        intent.putExtra("projectcode", projectCode);
        intent.putExtra(COMMENT_ID_KEY, commentId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_write_comment;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, matching what onSaveInstanceState writes.
        if (savedInstanceState != null) {
            projectCode = savedInstanceState.getString("projectcode");
            commentId = savedInstanceState.getString(COMMENT_ID_KEY);
        } else {
            projectCode = getIntent().getStringExtra("projectcode");
            commentId = getIntent().getStringExtra(COMMENT_ID_KEY);
        }
    }

    /**
     * Styling changes only when the field switches between empty and non-empty. Typing "a" into an
     * empty field enables the button and turns it green, typing "b" then changes nothing, and
     * deleting back to empty disables it and restores the outline look.
     */
    @OnTextChanged(R.id.msg_write_comment_edt)
    public void onTextChanged(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            if (mRtvSend.isEnabled()) {
                mRtvSend.setEnabled(false);
                RoundViewDelegate delegate = mRtvSend.getDelegate();
                mRtvSend.setTextColor(ContextCompat.getColor(this, R.color.clr_text8));
                delegate.setStrokeColor(ContextCompat.getColor(this, R.color.clr_line));
                delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                delegate.setBackgroundPressColor(ContextCompat.getColor(this, R.color.transparent));
            }
        } else {
            if (!mRtvSend.isEnabled()) {
                mRtvSend.setEnabled(true);
                RoundViewDelegate delegate = mRtvSend.getDelegate();
                mRtvSend.setTextColor(ContextCompat.getColor(this, R.color.white));
                delegate.setStrokeColor(ContextCompat.getColor(this, R.color.transparent));
                delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                delegate.setBackgroundPressColor(ContextCompat.getColor(this, R.color.green_pressed));
            }
        }
    }

    /**
     * Each accepted click starts a new request; the binding's debouncing listener only filters
     * rapid repeats.
     */
    @OnClick(R.id.msg_write_comment_rtv_send)
    public void onClick(View view) {
        AppUtils.hideSoftInput(mApp, mEditText);
        sendComment();
    }

    private void sendComment() {
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("projectcode", projectCode);
        params.put("donateid", commentId);
        // The text is sent exactly as typed, without trimming.
        params.put("content", mEditText.getText().toString());
        // The progress frame is shown on subscribe and hidden in doFinally, whether the request
        // succeeds or fails; the request is disposed if the activity is destroyed first.
        mDataLayer.getApi().addComment(params)
                .retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress))
                .doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe((Consumer<BaseModel>) model -> {
                    if (model.mErrorCode == 0) {
                        AxcApplication.showToast("回复成功");
                        // The event is posted before finish, so CommentActivity, and
                        // MessageByProjectActivity if it registered, reload as this screen closes.
                        rxBus.post("comment");
                        finish();
                    } else {
                        // On failure the screen stays open with the typed text kept, so the user
                        // can send again.
                        AppUtils.showServerError(model);
                    }
                }, (Consumer<Throwable>) e -> {
                    ErrorHandler.handleError(e, mApp);
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values go under the keys onCreated reads back.
        outState.putString("projectcode", projectCode);
        outState.putString(COMMENT_ID_KEY, commentId);
    }
}
