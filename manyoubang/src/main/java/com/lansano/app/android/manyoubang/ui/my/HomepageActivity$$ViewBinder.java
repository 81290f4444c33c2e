/*
 * Connects the HomepageActivity layout to its fields: bind looks up three required views in the
 * source, casts each to its field type and stores it on the target, and puts a click listener on
 * the more view. unbind clears those same three fields.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

public class HomepageActivity$$ViewBinder<T extends HomepageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.my_homepage_tv_more, "field 'tvMore' and method 'onMoreClick'");
        target.tvMore = (TextView) finder.castView(view, R.id.my_homepage_tv_more, "field 'tvMore'");
        // The view found for tvMore also gets the click listener, built from this binder and the
        // target.
        view.setOnClickListener(new MoreClickListener(this,target));

        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_homepage_tv_empty, "field 'tvEmpty'"), R.id.my_homepage_tv_empty, "field 'tvEmpty'");

        target.mPListView = (FindSearchPinnedHeaderListView) finder.castView((View) finder.findRequiredView(source, R.id.my_homepage_lv, "field 'mPListView'"), R.id.my_homepage_lv, "field 'mPListView'");

    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind set, so the activity keeps no views after unbinding.
        target.tvMore = null;
        target.tvEmpty = null;
        target.mPListView = null;
    }
}
