/*
 * Wires DynamicFragment's views and click handlers from a layout source. Each view is fetched as
 * required and the three fields are assigned. The list gets an item-click listener, and three
 * other views get debounced click listeners that call the fragment's handler methods. unbind
 * clears only the fields, leaving the listeners on the views.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what Butter Knife reports when a required view's id is not
        // found in the source.
        view = finder.findRequiredView(source, R.id.dynamic_lv, "field 'xListView' and method 'onItemClick'");
        target.xListView = finder.castView(view, R.id.dynamic_lv,
                "field 'xListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2,
                                    long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });

        view = finder.findRequiredView(source, R.id.common_search_fl,
                "field 'flSearch'");
        target.flSearch = finder.castView(view, R.id.common_search_fl,
                "field 'flSearch'");

        view = finder.findRequiredView(source, R.id.dynamic_list_btn,
                "field 'btnAddMood' and method 'onAddMoodClick'");
        target.btnAddMood = finder.castView(view, R.id.dynamic_list_btn,
                "field 'btnAddMood'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onAddMoodClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddMoodClick();
            }
        });

        // The title bar and write views get handlers but no fields, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.dynamic_rl_title_bar,
                "method 'onTitleBgClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleBgClick();
            }
        });

        view = finder.findRequiredView(source, R.id.dynamic_tv_write,
                "method 'onWriteClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWriteClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.xListView = null;
        target.flSearch = null;
        target.btnAddMood = null;
    }
}
