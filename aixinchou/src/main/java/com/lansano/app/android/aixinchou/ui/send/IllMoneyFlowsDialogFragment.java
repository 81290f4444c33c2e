/*
 * Shows a money-flow record for an illness project in a centred dialog. newInstance packs the
 * record into the fragment arguments, onCreateDialog unpacks it and builds a title-less dialog
 * with a rounded background and a fixed width, and onCreated fills the title, the summary and a
 * vertical list of entries from it. The record has to be unpacked before onCreated reads it. The
 * got-it button only dismisses the dialog.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.ScreenUtils;
import com.lansano.app.android.aixinchou.model.IllProjectDetail;
import com.lansano.app.android.aixinchou.ui.base.BaseWindowDialog;

/**
 * 项目资金对话框
 */
public class IllMoneyFlowsDialogFragment extends BaseWindowDialog {
    /**
     * The argument key must be the same string in newInstance and onCreateDialog, or the record is
     * never found.
     */
    private static final String moneyFlowKey = "money_flow";
    /**
     * Stays null when the fragment has no arguments; it is set once in onCreateDialog.
     */
    private IllProjectDetail.Data.Addition.MoneyFlow flow;
    @BindView(R.id.ill_money_flows_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ill_money_flows_tv_summary)
    TextView mTvSummary;
    @BindView(R.id.ill_money_flows_tv_title)
    TextView mTvTitle;

    /**
     * The record travels in the arguments bundle rather than through a constructor, so the
     * framework can hand it back when it recreates the fragment.
     */
    public static IllMoneyFlowsDialogFragment newInstance(IllProjectDetail.Data.Addition.MoneyFlow flow) {
        IllMoneyFlowsDialogFragment fragment = new IllMoneyFlowsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(moneyFlowKey, flow);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment calls onCreateDialog before it builds the fragment's view, so flow is
        // already set when onCreated reads it.
        if (getArguments() != null) {
            flow = getArguments().getParcelable(moneyFlowKey);
        }

        // An empty container becomes the dialog's content; it matches the parent's width and wraps
        // its height.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams paramsRl = new ViewGroup.LayoutParams(-1, -2);      //WRAP_CONTENT: -2, MATCH_PARENT: -1
        relativeLayout.setLayoutParams(paramsRl);
        Dialog dialog = new Dialog(getActivity());
        // The title feature has to be removed before setContentView, because Android rejects
        // window feature requests after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);

        Window window = dialog.getWindow();
        // getWindow can return null, so the window styling is skipped in that case.
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(app, R.drawable.common_radius_bg));
            // The width is fixed at 300 dp, converted to pixels by ScreenUtils. The height passed
            // as -2 lets the window wrap its content.
            int width = ScreenUtils.getInstance(app).dpToPx(300);
            window.setLayout(width, -2);
        }

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_ill_money_flows;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mTvTitle.setText(flow.mTitle);
        mTvSummary.setText(flow.mSummary);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the record's list as is, and it supplies the rows of the vertical
        // list.
        IllMoneyFlowsAdapter adapter = new IllMoneyFlowsAdapter(flow.mList);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ill_money_flows_tv_got_it)
    public void onClick() {
        dismiss();
    }
}
