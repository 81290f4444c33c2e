/*
 * Assigns HomeActivity's view pager and bottom navigation bar fields from the matching views when
 * the binding is built, and sets them back to null in unbind.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.view.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches the whole window, so the activity's layout must already be set, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'mViewPager'", NoScrollViewPager.class);
        target.mPageNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mPageNavigationView'", PageNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // Unbinding works only once: target is set to null before the fields are cleared, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPageNavigationView = null;
    }
}
