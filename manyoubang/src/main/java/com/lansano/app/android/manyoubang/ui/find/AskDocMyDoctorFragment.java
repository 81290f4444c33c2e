/*
 * Shows the user's doctors and pharmacists in a list and loads them the first time the tab becomes
 * visible. A chosen doctor travels from the adapter through onDoctorSelected to the host activity,
 * which must implement DoctorSelectListener, and from there to the reply tab.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MYBApplication;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.UserVisibleHintFragment;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的医生药师
 */
public class AskDocMyDoctorFragment extends UserVisibleHintFragment implements DoctorAdapter.DoctorListListener {
    /**
     * Built from AskDocReplyFragment.class, so it equals that fragment's TAG, and that fragment's
     * cancelAll in onDestroy also covers requests queued here.
     */
    private static final String TAG = LogUtils.makeLogTag(AskDocReplyFragment.class);
    MYBApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_ask_my_doc, container, false);
    }

    // 医生列表
    private FindSearchPinnedHeaderListView doctorListView;
    DoctorAdapter doctorAdapter;
    ContentLoadingProgressBar progressBar;

    /**
     * doctorListView doubles as the done flag, so setup and the single load run on the first
     * visible call only. If the view does not exist yet, the method returns before setting it, and
     * the next visible call tries again. app is assigned first because loadDoctors reads it.
     */
    @Override
    protected void onUserVisible() {
        if (doctorListView == null) {
            app = MYBApplication.getInstance();
            View rootView = getView();
            if (rootView == null) {
                return;
            }
            doctorListView = (FindSearchPinnedHeaderListView) rootView.findViewById(R.id.ask_doc_item_view);
            progressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.ask_doc_item_pb);
            doctorAdapter = new DoctorAdapter(getActivity());
            doctorAdapter.setDoctorListListener(this);
            doctorListView.setAdapter(doctorAdapter);
            doctorListView.setOnItemClickListener(new DoctorItemClickListener(this));
            loadDoctors();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The host must implement DoctorSelectListener; otherwise attaching fails with a
     * ClassCastException carrying the activity's description.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            doctorSelectListener = (DoctorSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement RecordClickListener");
        }
    }

    /**
     * Opens the homepage screen for doctorId; package-private so that other classes here can call
     * it.
     */
    void openDoctorHomepage(String doctorId) {
        Intent intent = new Intent(getActivity(), DoctorHomepageActivity.class);
        intent.putExtra("doctor_id", doctorId);
        startActivity(intent);
    }

    /**
     * Only the access key and the user id are sent, with no page parameter.
     */
    private void loadDoctors() {
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss43) +
                getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), app.getAccessKey());
        params.put(getString(R.string.pp43), app.getUserId());
        PostRequest request = new PostRequest(url, params, new DoctorResponseListener(this), new DoctorErrorListener(this));
        app.addToRequestQueue(request, TAG);
    }

    /**
     * Forwards a choice from the adapter to the listener set in onAttach or by
     * setDoctorSelectListener.
     */
    @Override
    public void onDoctorSelected(String doctorId) {
        doctorSelectListener.onDoctorSelected(doctorId);
    }

    public interface DoctorSelectListener {
        void onDoctorSelected(String doctorId);
    }
    private DoctorSelectListener doctorSelectListener;
    public void setDoctorSelectListener(DoctorSelectListener doctorSelectListener) {
        this.doctorSelectListener = doctorSelectListener;
    }
}
