/*
 * Binds FindFragment's views: bind finds the required list view, casts it into mPListView and puts
 * a SearchClickListener2 on the search view, and unbind clears only mPListView.
 */
package com.lansano.app.android.manyoubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements
		ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the layout lacks the
		// id.
		view = (View) finder.findRequiredView(source, R.id.find_friend_plv,
				"field 'mPListView'");
		target.mPListView = (com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView) finder
				.castView(view, R.id.find_friend_plv, "field 'mPListView'");

		view = (View) finder.findRequiredView(source,
				R.id.find_friend_search, "method 'oSearchClick'");
		view.setOnClickListener(new SearchClickListener2(this, target));
	}

	@Override
	public void unbind(T target) {
		target.mPListView = null;
	}

}
