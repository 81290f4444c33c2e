package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.entity.Hospital;

/**
 * A page of hospitals (ss51) goes into the list; when none is found, the empty hint offers to add
 * the hospital searched for.
 */
class HospSearchSuccessListener implements Response.Listener<String> {
    private final HospSearchActivity activity;

    HospSearchSuccessListener(HospSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Hospital hospital = new Gson().fromJson(response, Hospital.class);
        if (activity.adapter == null) {
            activity.adapter = new HospitalAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
        }
        activity.onDataLoaded(activity.adapter, hospital.hosplist);
        activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.tvEmpty.setText("没有找到医院，点此添加");
        activity.tvEmpty.setOnClickListener(v -> AddHospActivity.start(activity, activity.province, activity.city, activity.keyword));
    }
}
