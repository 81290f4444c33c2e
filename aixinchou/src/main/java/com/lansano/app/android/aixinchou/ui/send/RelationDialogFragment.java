/*
 * Lists relation names in a vertical list and hands the tapped one back to the host screen. The
 * list arrives through the fragment arguments and is read in onCreate. It is shown with
 * MyCityAdapter, and a tap passes the chosen string to the host's setRelation and closes the
 * dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseWindowDialog;
import com.lansano.app.android.aixinchou.ui.my.MyCityAdapter;
import com.lansano.app.android.aixinchou.util.AppUtils;

import java.util.ArrayList;

/**
 * 关系弹窗
 */
public class RelationDialogFragment extends BaseWindowDialog {
    private static final String RELATION_LIST_KEY = "relation_list";

    @BindView(R.id.my_dialog_list_rv)
    RecyclerView mRecyclerView;
    /**
     * Null when the fragment has no arguments; it is passed to the adapter unchanged.
     */
    private ArrayList<String> relationList;

    public RelationDialogFragment() {
    }

    public static RelationDialogFragment newInstance(ArrayList<String> relationList) {
        RelationDialogFragment fragment = new RelationDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(RELATION_LIST_KEY, relationList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            relationList = getArguments().getStringArrayList(RELATION_LIST_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dialog_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // 1: vertical orientation
        manager.setOrientation(1);
        mRecyclerView.setLayoutManager(manager);
        // MyCityAdapter is reused here to show plain strings.
        MyCityAdapter adapter = new MyCityAdapter(relationList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(getActivity()));

        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The host activity must be a ConfirmActivity, because the cast throws for any
                // other host. A null item at the tapped position is ignored and the dialog stays
                // open.
                String relation = (String) adapter.getItem(position);
                if (relation != null) {
                    ((ConfirmActivity) RelationDialogFragment.this.getActivity()).setRelation(relation);
                    RelationDialogFragment.this.dismiss();
                }
            }
        });
    }
}
