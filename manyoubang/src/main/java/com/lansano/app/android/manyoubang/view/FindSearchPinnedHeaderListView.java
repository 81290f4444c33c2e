/*
 * A ListView for pinned section headers that acts as its own scroll listener and relays every
 * scroll event to an optional outside listener. On each scroll it either invalidates itself or
 * makes children visible, depending on the adapter's state. Clicks can go through
 * SectionItemClickListener, which turns a flat row position into a section and an index within it.
 */
package com.lansano.app.android.manyoubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FindSearchPinnedHeaderListView extends ListView implements
		AbsListView.OnScrollListener {

	private PinnedHeaderAdapter adapter;

	/**
	 * Set through setOnScrollListener and may be null; the list stays registered as the real
	 * listener and relays to this one.
	 */
	private OnScrollListener externalScrollListener;

	public interface PinnedHeaderAdapter {

		boolean isSectionHeader(int i);

		View getSectionView(int i, View view, ViewGroup viewGroup);

		int getSectionForPosition(int i);

		int getPositionForSection(int i);

		int getCount();

	}

	public FindSearchPinnedHeaderListView(Context paramContext) {
		super(paramContext);
		// The superclass setter is called directly because the overridden setOnScrollListener only
		// stores the outside listener and would leave the list getting no scroll events.
		super.setOnScrollListener(this);
	}

	public FindSearchPinnedHeaderListView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		super.setOnScrollListener(this);
	}

	public FindSearchPinnedHeaderListView(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The cast throws ClassCastException unless the adapter also implements
		// PinnedHeaderAdapter.
		this.adapter = (PinnedHeaderAdapter) adapter;
		super.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}

		// Redraws only when the adapter has rows and the first visible row is past the list's
		// header views; otherwise the children from firstVisibleItem up to firstVisibleItem plus
		// visibleItemCount are set visible.
		if (adapter != null && adapter.getCount() != 0
				&& firstVisibleItem >= getHeaderViewsCount()) {
			invalidate();
		} else {
			for (int i = firstVisibleItem; i < firstVisibleItem
					+ visibleItemCount; i++) {
				View itemView = getChildAt(i);
				if (itemView != null) {
					itemView.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Changes only which listener the relayed events reach, never the list's own registration.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		externalScrollListener = listener;
	}

	public void setOnItemClickListener(SectionItemClickListener listener) {
		super.setOnItemClickListener(listener);
	}

	public static abstract class SectionItemClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SectionAdapter adapter;
			// A list with header views hands out a HeaderViewListAdapter around the real adapter,
			// so that wrapper is unwrapped here.
			if (parent.getAdapter().getClass()
					.equals(HeaderViewListAdapter.class)) {
				adapter = (SectionAdapter) ((HeaderViewListAdapter) parent
						.getAdapter()).getWrappedAdapter();
				// the wrapped adapter counts its rows after the list's own headers
				position -= ((ListView) parent).getHeaderViewsCount();
			} else {
				adapter = (SectionAdapter) parent.getAdapter();
			}
			final int sectionIndex = adapter.getSectionForPosition(position);
			final int rIndex = adapter.getPositionInSectionForPosition(position);
			// An in-section index of -1 marks a header row; with one header view, raw position 4
			// becomes 3 before these lookups.
			if (rIndex == -1) {
				this.onSectionHeaderClick(parent, view, sectionIndex, id);
			} else {
				onSectionItemClick(parent, view, sectionIndex, rIndex, id);
			}

		}

		public abstract void onSectionHeaderClick(AdapterView<?> parent,
				View view, int section, long id);

		public abstract void onSectionItemClick(AdapterView<?> parent,
				View view, int section, int index, long id);

	}
}
