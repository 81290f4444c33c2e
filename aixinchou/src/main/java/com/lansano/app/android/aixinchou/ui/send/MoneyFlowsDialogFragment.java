/*
 * Shows a project's money-flow record in a bottom-sheet style dialog. newInstance puts the record
 * in the arguments, onCreate unpacks it, and onCreated fills the title, the summary and a vertical
 * list of entries. The cancel button dismisses the dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.ProjectDetail;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;

/**
 * 项目资金对话框
 */
public class MoneyFlowsDialogFragment extends BaseBottomDialog {
    /**
     * The same key string must be used for writing in newInstance and for reading in onCreate.
     */
    private static final String moneyFlowKey = "money_flow";
    private ProjectDetail.Project.MoneyFlow flow;
    @BindView(R.id.money_flows_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.money_flows_tv_summary)
    TextView mTvSummary;
    @BindView(R.id.money_flows_tv_title)
    TextView mTvTitle;


    public static MoneyFlowsDialogFragment newInstance(ProjectDetail.Project.MoneyFlow flow) {
        MoneyFlowsDialogFragment fragment = new MoneyFlowsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(moneyFlowKey, flow);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The arguments are read in onCreate, which runs before any dialog or view is built. flow is
     * therefore set before onCreated runs, or left null when there are no arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flow = getArguments().getParcelable(moneyFlowKey);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_money_flows;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mTvTitle.setText(flow.title);
        mTvSummary.setText(flow.summary);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The record's list is handed to the adapter, which builds the list rows.
        MoneyFlowsAdapter adapter = new MoneyFlowsAdapter(flow.list);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.money_flows_tv_cancel)
    public void onClick() {
        dismiss();
    }
}
