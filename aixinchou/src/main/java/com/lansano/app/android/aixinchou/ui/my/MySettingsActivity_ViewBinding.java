/*
 * Butter Knife binding for MySettingsActivity that fills its six view fields, routes eight
 * clickable rows to the activity's single onClick, and on unbind detaches those listeners and
 * clears every field.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MySettingsActivity_ViewBinding implements Unbinder {
    private MySettingsActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View viewIcon;
    private View viewName;
    private View viewPwd;
    private View viewBind;
    private View viewPhone;
    private View viewCache;
    private View viewAbout;
    private View viewExit;

    @UiThread
    public MySettingsActivity_ViewBinding(MySettingsActivity target) {
        // Searches from the window's decor view, so every bound id must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySettingsActivity_ViewBinding(final MySettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the given field description if the id is missing or the view has
        // another type, so a layout change fails at binding time rather than later.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.my_settings_iv_icon, "field 'mImageView'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.my_settings_tv_name_value, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.my_settings_tv_phone_number, "field 'mTvPhone'", TextView.class);
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.my_settings_tv_cache_value, "field 'mTvCache'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.my_settings_tv_version_value, "field 'mTvVersion'", TextView.class);
        target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.axc_fl_progress, "field 'mFlProgress'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.my_settings_tv_icon, "method 'onClick'");
        viewIcon = view;
        // Debouncing listeners drop rapid repeat clicks; every row calls the same onClick, which
        // switches on the view id. This one opens the image picker for a new avatar.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_tv_name, "method 'onClick'");
        viewName = view;
        // Opens the name editor with the current name.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_tv_pwd, "method 'onClick'");
        viewPwd = view;
        // Opens the password editor, or shows a toast when no phone is bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_tv_bind, "method 'onClick'");
        viewBind = view;
        // Opens the account binding screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_tv_phone, "method 'onClick'");
        viewPhone = view;
        // Opens the phone binding screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_tv_cache, "method 'onClick'");
        viewCache = view;
        // Asks to confirm before clearing the cache.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_tv_about, "method 'onClick'");
        viewAbout = view;
        // Opens the about page URL passed in by the caller.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_settings_tv_exit, "method 'onClick'");
        viewExit = view;
        // Asks to confirm before logging out.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingsActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvCache = null;
        target.mTvVersion = null;
        target.mFlProgress = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        viewIcon.setOnClickListener(null);
        viewIcon = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewPwd.setOnClickListener(null);
        viewPwd = null;
        viewBind.setOnClickListener(null);
        viewBind = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewCache.setOnClickListener(null);
        viewCache = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
    }
}
