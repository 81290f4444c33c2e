/*
 * Connects a DynamicListFragment to its inflated layout: bind looks up each view by id, stores the
 * list view and the search frame in the fragment's fields, and attaches listeners that forward
 * list item clicks and clicks on the filter, write and title-bar views to the fragment's handler
 * methods. Every lookup uses findRequiredView, so a view absent from the layout makes binding fail
 * with the given description naming the field or method. unbind only nulls the two fields and
 * leaves the listeners on the views.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.view.DynamicListView;

public class DynamicListFragment$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.dynamic.DynamicListFragment>
		extends Object implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;

		// One lookup serves both the xListView field and the item-click listener, which is why the
		// description names both.
		view = (View) finder.findRequiredView(source, R.id.dynamic_lv, "field 'xListView' and method 'onItemClick'");
		target.xListView = (DynamicListView) finder.castView(view, R.id.dynamic_lv, "field 'xListView'");
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View clicked, int position, long id) {
				target.onItemClick(parent, clicked, position, id);
			}
		});

		// flSearch is only bound here; its click listener is set later by the fragment itself in
		// onUserVisible.
		target.flSearch = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.common_search_fl, "field 'flSearch'"), R.id.common_search_fl, "field 'flSearch'");

		// 筛选
		((View) finder.findRequiredView(source, R.id.dynamic_tv_filter, "method 'onFilterClick'"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						target.onFilterClick(v);
					}
				});

		// 颁发动态按钮
		((View) finder.findRequiredView(source, R.id.dynamic_iv_write, "method 'onWriteClick'"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						target.onWriteClick(v);
					}
				});

		//顶部标题栏
		((View) finder.findRequiredView(source, R.id.dynamic_rl_title_bar, "method 'onTitleBgClick'"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						target.onTitleBgClick(v);
					}
				});
	}

	@Override
	public void unbind(T target) {

		// Nulling the fields lets the fragment outlive its views without holding them; the
		// anonymous listeners still reference the target until the views are gone.
		target.xListView = null;
		target.flSearch = null;

	}
}
