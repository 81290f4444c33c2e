/*
 * Binds the views of AddReturnsSetActivity to its fields and sends clicks on the picture, delete
 * and save views to its onClick. The two-argument constructor does the lookups and fails if a
 * required id is missing or has the wrong type. unbind later clears every field and listener, and
 * may be called only once.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lansano.app.android.aixinchou.R;

/**
 * View binding for {@link AddReturnsSetActivity}.
 */
public class AddReturnsSetActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are set. unbind sets it to null, so a second unbind is detected.
     */
    private AddReturnsSetActivity target;

    /**
     * These clickable views are kept so unbind can remove their listeners. Save has no field on
     * the target and is held only here.
     */
    private View pictureView;
    private View deleteView;
    private View saveView;

    @UiThread
    public AddReturnsSetActivity_ViewBinding(AddReturnsSetActivity target) {
        // Looks the ids up in the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddReturnsSetActivity_ViewBinding(final AddReturnsSetActivity target, View source) {
        this.target = target;

        target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.send_returns_set_edt_money, "field 'mEdtMoney'", EditText.class);
        target.mEdtInfo = Utils.findRequiredViewAsType(source, R.id.send_returns_set_edt_info, "field 'mEdtInfo'", EditText.class);
        View picture = Utils.findRequiredView(source, R.id.send_returns_set_iv, "field 'mImageView' and method 'onClick'");
        target.mImageView = Utils.castView(picture, R.id.send_returns_set_iv, "field 'mImageView'", ImageView.class);
        pictureView = picture;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts after the first click, so a rapid double tap reaches onClick only
        // once.
        picture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdtStock = Utils.findRequiredViewAsType(source, R.id.send_returns_set_edt_stock, "field 'mEdtStock'", EditText.class);
        target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.send_returns_set_tv_limit, "field 'mTvLimit'", TextView.class);
        target.mTbLimit = Utils.findRequiredViewAsType(source, R.id.send_returns_set_tb_limit, "field 'mTbLimit'", ToggleButton.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.send_returns_set_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTbAddress = Utils.findRequiredViewAsType(source, R.id.send_returns_set_tb_address, "field 'mTbAddress'", ToggleButton.class);
        View delete = Utils.findRequiredView(source, R.id.send_returns_set_rtv_del, "field 'mRtvDel' and method 'onClick'");
        target.mRtvDel = Utils.castView(delete, R.id.send_returns_set_rtv_del, "field 'mRtvDel'", RoundTextView.class);
        deleteView = delete;
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        // Save is looked up only for its click handler; no field receives it.
        View save = Utils.findRequiredView(source, R.id.send_returns_set_rtv_save, "method 'onClick'");
        saveView = save;
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it sets the target's view fields to
     * null and detaches the three click listeners, so the views no longer reference the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddReturnsSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtMoney = null;
        target.mEdtInfo = null;
        target.mImageView = null;
        target.mEdtStock = null;
        target.mTvLimit = null;
        target.mTbLimit = null;
        target.mTvAddress = null;
        target.mTbAddress = null;
        target.mRtvDel = null;
        target.mFlProgress = null;

        pictureView.setOnClickListener(null);
        pictureView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
