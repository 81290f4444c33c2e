/*
 * Connects CollectTopicFragment to its layout: bind looks up the empty-text view and the list by
 * id, keeps the first in tvEmpty and routes item clicks to the fragment's onItemClick, while
 * unbind only clears tvEmpty.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class CollectTopicFragment$$ViewBinder<T extends CollectTopicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        // A missing id makes findRequiredView fail, with the quoted member named in the error.
        view = (View) finder.findRequiredView(source, R.id.common_viewpager_tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.common_viewpager_tv_empty, "field 'tvEmpty'");
        // No field keeps the list; it is looked up only to attach a listener that forwards all
        // four click arguments unchanged.
        view = (View) finder.findRequiredView(source, R.id.common_viewpager_lv, "method 'onItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                target.onItemClick((android.widget.AdapterView<?>) adapterView, (android.view.View) view, (int) position, (long) id);
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // The click listener on the list is not removed here.
        target.tvEmpty = null;
    }
}
