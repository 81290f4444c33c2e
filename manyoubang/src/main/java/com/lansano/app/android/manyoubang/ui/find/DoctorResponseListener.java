/*
 * Handles the user's-doctors response for AskDocMyDoctorFragment: hides the progress bar, parses
 * the JSON array into Doctor objects with Gson and hands them to the fragment's DoctorAdapter.
 */
package com.lansano.app.android.manyoubang.ui.find;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Doctor;

import java.util.List;

/**
 * The user's doctors and pharmacists (ss43) fill the sectioned list.
 */
class DoctorResponseListener implements Response.Listener<String> {
    private final AskDocMyDoctorFragment fragment;

    DoctorResponseListener(AskDocMyDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.progressBar.hide();
        List<Doctor> doctors;
        try {
            doctors = new Gson().fromJson(response, new TypeToken<List<Doctor>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            doctors = null;
        }
        // Malformed JSON, or an empty body that Gson reads as null, leaves the current list
        // untouched and shows no message.
        if (doctors != null) fragment.doctorAdapter.setDoctors(doctors);
    }
}
