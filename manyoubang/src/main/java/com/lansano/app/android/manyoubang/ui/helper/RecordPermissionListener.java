/*
 * Receives the result of the record-audio permission request. If permission is granted, the
 * fragment starts voice input; if it is denied, a short toast shows the ISTR642 message and voice
 * input does not start.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.widget.CheckBox;
import android.widget.Toast;
import com.gun0912.tedpermission.PermissionListener;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;
import java.util.ArrayList;

/**
 * With the microphone allowed, voice input starts.
 */
class RecordPermissionListener implements PermissionListener {
    /**
     * The fragment both starts voice input and supplies the context and string for the toast.
     */
    private final HelperFragment fragment;

    RecordPermissionListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        fragment.startVoiceInput();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        // getActivity() supplies the toast's context, so this must run while the fragment is
        // attached.
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.ISTR642), Toast.LENGTH_SHORT).show();
    }
}
