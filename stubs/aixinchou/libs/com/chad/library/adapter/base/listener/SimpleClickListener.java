// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library): SimpleClickListener, written from the app's calls.
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureListener());
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * No pressed state is set on the touched view here, unlike the library, which marks it pressed
     * while the finger is down.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }

        private boolean dispatch(MotionEvent e, boolean longPress) {
            View pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (pressedView == null) {
                return false;
            }
            BaseQuickAdapter adapter = baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            BaseViewHolder vh = (BaseViewHolder) recyclerView.getChildViewHolder(pressedView);
            int type = vh.getItemViewType();
            if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.HEADER_VIEW
                    || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
                return false;
            }
            int position = vh.getLayoutPosition() - adapter.getHeaderLayoutCount();
            // Long presses test the same child ids as taps; the library keeps a separate set of
            // long-click child ids.
            for (Integer childId : vh.getChildClickViewIds()) {
                View childView = pressedView.findViewById(childId);
                if (childView != null && childView.isShown() && childView.isEnabled() && inRangeOfView(childView, e)) {
                    if (longPress) {
                        onItemChildLongClick(adapter, childView, position);
                    } else {
                        onItemChildClick(adapter, childView, position);
                    }
                    return true;
                }
            }
            if (longPress) {
                onItemLongClick(adapter, pressedView, position);
            } else {
                onItemClick(adapter, pressedView, position);
            }
            return true;
        }

        private boolean inRangeOfView(View view, MotionEvent ev) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            return !(ev.getRawX() < x || ev.getRawX() > (x + view.getWidth())
                    || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight()));
        }
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
