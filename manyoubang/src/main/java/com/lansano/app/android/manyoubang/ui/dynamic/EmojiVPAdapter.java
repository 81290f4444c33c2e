/*
 * Pages through a list of views built by the caller, one view per page, and creates no views
 * itself. instantiateItem adds the view at the given position to the pager and returns that same
 * view as the page key, so isViewFromObject matches by identity. destroyItem removes that view
 * again. A null list gives zero pages, and no pager state is saved or restored.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class EmojiVPAdapter extends PagerAdapter {

    private List<View> views;

    public EmojiVPAdapter(List<View> views){
        this.views = views;
    }

    /**
     * Uses the View-based overloads and casts the container to ViewPager to remove the page's
     * view.
     */
    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The view is its own page key, matching the identity test in isViewFromObject.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
