/*
 * Shows a list with a header of shortcut icons and a search entry, filled by a server request.
 * onCreateView only inflates the layout; binding, header and adapter setup and the request wait
 * until onUserVisible finds the fragment visible with a view present. loadData posts the access
 * key, user id and password, hands the reply to ResponseListener or ErrorListener, and tags the
 * request so onDestroy can cancel it. Header taps open other activities through one shared
 * listener.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.dynamic.DynamicSearchActivity;
import com.lansano.app.android.manyoubang.ui.find.DiseaseActivity;
import com.lansano.app.android.manyoubang.ui.find.FindCureActivity;
import com.lansano.app.android.manyoubang.ui.find.FindDoctorActivity;
import com.lansano.app.android.manyoubang.ui.find.FindFriendActivity;
import com.lansano.app.android.manyoubang.ui.find.FindFriendAdapter;
import com.lansano.app.android.manyoubang.ui.find.FindRoomActivity;
import com.lansano.app.android.manyoubang.ui.find.FindWeSaidActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.HashMap;

public class FindFragment extends UserVisibleHintFragment {

    /**
     * Used both as the adapter's tag and as the request-queue tag, so cancelAll(TAG) reaches this
     * fragment's requests.
     */
    private static final String TAG = LogUtils.makeLogTag(FindFragment.class);

    @Bind(R.id.find_friend_plv)
    FindSearchPinnedHeaderListView mPListView;

    FindFriendAdapter friendAdapter;

    /**
     * Stays null until the first setup with a view; onUserVisible and onDestroy both read that
     * null as never set up.
     */
    MYBApplication app;

    View boundRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.find_list, container, false);
    }

    @Override
    protected void onUserVisible() {
        // boundRoot records the view that was last bound and set up. Setup therefore runs once per
        // created view. If the view does not exist yet, nothing is set and the next visible call
        // tries again.
        if (app == null || boundRoot != getView()) {
            View root = getView();
            if (root != null) {
                // Binding must come first: setupListView reads mPListView, which ButterKnife fills
                // here.
                ButterKnife.bind(this, root);
                boundRoot = root;

                // Set before setupListView, because loadData dereferences app.
                app = MYBApplication.getInstance();
                setupListView();
            }
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    private void setupListView() {
        // A new adapter and header are made for every newly created view, since the old list view
        // went with the old root.
        friendAdapter = new FindFriendAdapter(getActivity(), TAG);
        setupHeader();
        // setupHeader runs before setAdapter; a plain ListView on older Android versions refuses
        // header views added after its adapter.
        mPListView.setAdapter(friendAdapter);
        mPListView.setOnItemClickListener(new ItemClickListener(this));

        // Runs only as part of setup, so one request goes out per created view, not per visibility
        // change.
        loadData();

    }

    private void setupHeader() {
        RelativeLayout headerView = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.find_header, mPListView, false);
        mPListView.addHeaderView(headerView);
        // One listener serves all eight icons and tells them apart by view id in onClick.
        HeaderClickListener headerClickListener = new HeaderClickListener();
        headerView.findViewById(R.id.find_header_iv_cure).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.find_header_iv_we_said).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.find_header_iv_chou).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.find_header_iv_friend).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.find_header_iv_room).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.find_header_iv_doctor).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.find_header_iv_disease).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.find_header_iv_test).setOnClickListener(headerClickListener);
    }

    private void loadData() {
        // The address is baseUrl followed by four string resources in this exact order.
        String URL = ApiConfig.baseUrl
                + getString(R.string.murl)
                + getString(R.string.ss89)
                + getString(R.string.sevtag1)
                + getString(R.string.sevtag2);

        HashMap<String, String> params = new HashMap<>();
        // Parameter names come from string resources; values come from the application object,
        // which must already be set.
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        params.put(getString(R.string.pp45), app.getPassword());
        PostRequest request = new PostRequest(URL, params,
                new ResponseListener(this),
                new ErrorListener(this));

        // The request is tagged with TAG so that onDestroy() can cancel it.
        app.addToRequestQueue(request, TAG);
    }

    @OnClick(R.id.find_friend_search)
    public void oSearchClick() {
        Intent i = new Intent(getActivity(), DynamicSearchActivity.class);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // app is null if setup never ran; then nothing was queued and there is nothing to cancel.
        if (app != null) {
            app.cancelAll(TAG);
        }
    }

    /**
     * Inner, not static, so it can call the fragment's getActivity, startActivity and getString.
     */
    class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent i;
            String title;
            switch (view.getId()) {
                case R.id.find_header_iv_cure:
                    i = new Intent(getActivity(), FindCureActivity.class);
                    startActivity(i);
                    break;
                case R.id.find_header_iv_we_said:
                    i = new Intent(getActivity(), FindWeSaidActivity.class);
                    startActivity(i);
                    break;
                case R.id.find_header_iv_friend:
                    i = new Intent(getActivity(), FindFriendActivity.class);
                    startActivity(i);
                    break;
                case R.id.find_header_iv_room:
                    i = new Intent(getActivity(), FindRoomActivity.class);
                    startActivity(i);
                    break;
                case R.id.find_header_iv_disease:
                    i = new Intent(getActivity(), DiseaseActivity.class);
                    startActivity(i);
                    break;
                // The two web entries open MybWebViewActivity with a url and a resource title as
                // extras; the other cases pass no extras.
                case R.id.find_header_iv_test:
                    i = new Intent(getActivity(), MybWebViewActivity.class);
                    i.putExtra("url", ApiConfig.testUrl);
                    title = getString(R.string.ISTR600);
                    i.putExtra("title", title);
                    startActivity(i);
                    break;
                case R.id.find_header_iv_chou:
                    i = new Intent(getActivity(), MybWebViewActivity.class);
                    i.putExtra("url", ApiConfig.chouUrl);
                    title = getString(R.string.ISTR595);
                    i.putExtra("title", title);
                    startActivity(i);
                    break;
                case R.id.find_header_iv_doctor:
                    i = new Intent(getActivity(), FindDoctorActivity.class);
                    startActivity(i);
                    break;
            }
        }
    }
}
