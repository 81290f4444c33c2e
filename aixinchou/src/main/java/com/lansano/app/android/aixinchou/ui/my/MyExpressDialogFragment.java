/*
 * Shows a list of express carriers, passed in as parcelable arguments, and hands the tapped one to
 * the hosting activity before closing. newInstance packs the list into the arguments, onCreate
 * reads it back into mExpressList, and onCreated builds the adapter and the click handling from
 * it.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Express;
import com.lansano.app.android.aixinchou.ui.base.BaseWindowDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyExpressDialogFragment extends BaseWindowDialog {
    private static final String KEY_LIST = "list";

    @BindView(R.id.my_dialog_list_rv)
    RecyclerView mRecyclerView;

    /**
     * Null when the fragment was created without arguments, since onCreate then skips reading it.
     */
    private List<Express.Data> mExpressList;

    public static MyExpressDialogFragment newInstance(ArrayList<Express.Data> list) {
        MyExpressDialogFragment fragment = new MyExpressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_LIST,list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mExpressList = getArguments().getParcelableArrayList(KEY_LIST);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dialog_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ExpressDialogAdapter adapter = new ExpressDialogAdapter(mExpressList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(getActivity()));
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int i) {
                // The host activity must be MyOrderNumActivity, because the result is delivered by
                // casting getActivity(). A null item is ignored and leaves the dialog open.
                Express.Data express = (Express.Data) adapter.getItem(i);
                if(express != null){
                    ((MyOrderNumActivity) getActivity()).setExpress(express);
                    dismiss();
                }
            }
        });
    }
}
