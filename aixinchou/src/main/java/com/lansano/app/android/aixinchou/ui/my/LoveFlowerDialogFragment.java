/*
 * Bottom dialog that lists strings passed in at creation, one per row, with a cancel control that
 * dismisses it. newInstance stores the list in the fragment arguments, onCreate reads it back, and
 * onCreated builds the adapter from it, so the list is kept across fragment re-creation through
 * the arguments bundle.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class LoveFlowerDialogFragment extends BaseBottomDialog {

  @BindView(R.id.my_love_flower_rv)
  RecyclerView mRecyclerView;

  private static final String LIST_KEY = "list";

  private List<String> flowers;

  public static LoveFlowerDialogFragment newInstance(ArrayList<String> flowers) {
    LoveFlowerDialogFragment fragment = new LoveFlowerDialogFragment();

    Bundle args = new Bundle();
    args.putStringArrayList(LIST_KEY, flowers);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // If the fragment was built without arguments, flowers stays null and that null is what the
      // adapter receives.
      flowers = getArguments().getStringArrayList(LIST_KEY);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.my_love_flower;
  }

  @Override
  protected void onCreated(Bundle savedInstanceState) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    LoveFlowerAdapter adapter = new LoveFlowerAdapter(flowers);
    mRecyclerView.setAdapter(adapter);
  }

  @OnClick(R.id.my_love_flower_tv_cancel)
  public void onClick() {
    dismiss();
  }
}
