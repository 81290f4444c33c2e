/*
 * A LinearLayout that is handed to a CommentReplyBinder or ProjectReturnBinder through setAdapter,
 * which calls the binder's setListView. It also stores an item click listener and a long-click
 * listener for others to read back through the getters. This class never invokes either listener
 * itself, and both stay null until set.
 */
package com.lansano.app.android.aixinchou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lansano.app.android.aixinchou.ui.send.CommentReplyBinder;
import com.lansano.app.android.aixinchou.ui.send.ProjectReturnBinder;

public class CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both overloads only pass this view to the binder. Nothing about the binder is stored here.
     */
    public void setAdapter(CommentReplyBinder adapter) {
        adapter.setListView(this);
    }

    public void setAdapter(ProjectReturnBinder adapter) {
        adapter.setListView(this);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClick(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * Receives the index of the tapped item as pos.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int pos);
    }
}
