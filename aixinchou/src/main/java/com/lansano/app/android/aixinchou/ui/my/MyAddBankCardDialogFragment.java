/*
 * Dialog listing banks to pick from. newInstance stores the list in the arguments bundle as
 * parcelables, onCreate reads it back, and onCreated shows it in a vertical RecyclerView with line
 * dividers. Tapping an item reports the bank to the hosting MyAddBankCardActivity through
 * onBankSelected and closes the dialog, so it must be hosted by that activity.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.Bank;
import com.lansano.app.android.aixinchou.ui.base.BaseWindowDialog;
import com.lansano.app.android.aixinchou.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAddBankCardDialogFragment extends BaseWindowDialog {

    private static final String EXTRA_LIST = "list";

    @BindView(R.id.my_dialog_list_rv) RecyclerView mRecyclerView;

    /**
     * Stays null when the fragment has no arguments; the list is only read from the arguments.
     */
    private List<Bank.BankArrBean> bankList;

    public static MyAddBankCardDialogFragment newInstance(ArrayList<Bank.BankArrBean> bankList) {
        MyAddBankCardDialogFragment fragment = new MyAddBankCardDialogFragment();
        Bundle bundle = new Bundle();
        // Keeping the list in the arguments rather than a field lets the framework restore it when
        // the dialog is recreated.
        bundle.putParcelableArrayList(EXTRA_LIST, bankList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bankList = getArguments().getParcelableArrayList(EXTRA_LIST);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dialog_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        BankDialogAdapter adapter = new BankDialogAdapter(bankList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(AppUtils.getLineDivider(getActivity()));
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bank.BankArrBean bankInfo = (Bank.BankArrBean) adapter.getItem(position);
                // A position with no item returns null and the tap is ignored.
                if (bankInfo != null) {
                    ((MyAddBankCardActivity) getActivity()).onBankSelected(bankInfo);
                    dismiss();
                }
            }
        });
    }

}
