/*
 * Connects GreenChannelActivity's annotated fields and its onClick handler to views in the
 * inflated layout, and undoes that on unbind. The one-argument constructor searches from the
 * window's decor view and hands off to the two-argument one. That constructor fills each field
 * with a required lookup, then gives the time label and the submit button debounced listeners that
 * forward to target.onClick. unbind may run only once: it clears fields and listeners, and a
 * second call throws.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class GreenChannelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is detected.
     */
    private GreenChannelActivity target;

    /**
     * These two are held only so that unbind can detach their click listeners.
     */
    private View timeView;
    private View submitView;

    @UiThread
    public GreenChannelActivity_ViewBinding(GreenChannelActivity target) {
        // Searching from the decor view means the content layout must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GreenChannelActivity_ViewBinding(final GreenChannelActivity target, View source) {
        this.target = target;

        // Each required lookup fails, with the quoted field name in its message, if the id is
        // missing or the view has a different type.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.green_channel_edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtArea = Utils.findRequiredViewAsType(source, R.id.green_channel_edt_area, "field 'mEdtArea'", EditText.class);
        target.mEdtDisease = Utils.findRequiredViewAsType(source, R.id.green_channel_edt_disease, "field 'mEdtDisease'", EditText.class);
        target.mEdtMoneyUsed = Utils.findRequiredViewAsType(source, R.id.green_channel_edt_money_used, "field 'mEdtMoneyUsed'", EditText.class);
        target.mEdtMoneyNeed = Utils.findRequiredViewAsType(source, R.id.green_channel_edt_money_need, "field 'mEdtMoneyNeed'", EditText.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);

        // The time label is both a bound field and a click source, so it is looked up once and
        // then cast.
        timeView = Utils.findRequiredView(source, R.id.green_channel_tv_time, "field 'mTvTime' and method 'onClick'");
        target.mTvTime = Utils.castView(timeView, R.id.green_channel_tv_time, "field 'mTvTime'", TextView.class);

        // The debouncing listener drops a click that arrives right after one has been handled, so
        // a double tap does not open two pickers.
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        submitView = Utils.findRequiredView(source, R.id.green_channel_tv_submit, "method 'onClick'");
        // Submit is bound only for its click, so it has no field on the activity.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local first, so this.target can be cleared before the activity's
        // fields are.
        GreenChannelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdtName = null;
        target.mEdtArea = null;
        target.mEdtDisease = null;
        target.mTvTime = null;
        target.mEdtMoneyUsed = null;
        target.mEdtMoneyNeed = null;
        target.mFlProgress = null;

        // Removing the listeners means these views no longer reach the activity through them.
        timeView.setOnClickListener(null);
        timeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
