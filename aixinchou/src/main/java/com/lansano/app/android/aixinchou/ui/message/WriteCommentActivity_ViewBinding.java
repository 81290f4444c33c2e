/*
 * ButterKnife binding for WriteCommentActivity that looks up the edit text, send button and
 * progress frame. It forwards text changes to onTextChanged and clicks to onClick, and undoes all
 * of this on unbind. The views that carry listeners, and the watcher itself, are kept in fields so
 * unbind can detach exactly the listeners it added, even after the activity's view fields are
 * nulled.
 */
package com.lansano.app.android.aixinchou.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

public class WriteCommentActivity_ViewBinding implements Unbinder {
    private WriteCommentActivity target;
    private View editTextView;
    private TextWatcher editTextWatcher;
    private View sendView;

    @UiThread
    public WriteCommentActivity_ViewBinding(WriteCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteCommentActivity_ViewBinding(final WriteCommentActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast, so one lookup serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.msg_write_comment_edt, "field 'mEditText' and method 'onTextChanged'");
        target.mEditText = Utils.castView(view, R.id.msg_write_comment_edt, "field 'mEditText'", EditText.class);
        editTextView = view;
        // Only onTextChanged is forwarded; the before and after callbacks stay empty.
        editTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onTextChanged(text);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(editTextWatcher);
        view = Utils.findRequiredView(source, R.id.msg_write_comment_rtv_send, "field 'mRtvSend' and method 'onClick'");
        target.mRtvSend = Utils.castView(view, R.id.msg_write_comment_rtv_send, "field 'mRtvSend'", RoundTextView.class);
        sendView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted reset, so clicks that arrive back to back before that reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The progress frame has no listener, so unbind only has to null its field.
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mRtvSend = null;
        target.mFlProgress = null;

        ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
        editTextWatcher = null;
        editTextView = null;
        // Clearing the click listener drops that listener's reference to the activity.
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
