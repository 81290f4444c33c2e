/*
 * Lets the user pick rooms from a searchable pinned-header list and returns the chosen ids and
 * faces to the caller. init seeds roomIds and roomFaces from the "room_ids" and "room_faces"
 * extras and marks the same ids as selected in RoomSelectAdapter. It then fetches the list, and a
 * search action on the keyword field fetches it again with the typed keyword. Confirm returns both
 * lists with result code 4, while cancel finishes without setting a result. Every request is
 * tagged with requestTag, and onDestroy cancels them by that tag.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.squareup.picasso.Picasso;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.view.FindSearchPinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;

public class DynamicSendSelectRoomActivity extends BaseActivity {

    /**
     * This one tag is shared by every room-list request queued here, so onDestroy can cancel them
     * together.
     */
    private static final String requestTag = LogUtils.makeLogTag(DynamicSendSelectRoomActivity.class);
    @Bind(R.id.dynamic_send_select_room_item_view)
    FindSearchPinnedHeaderListView mPHListView;
    @Bind(R.id.dynamic_send_select_room_iv)
    ImageView ivRoom;
    @Bind(R.id.dynamic_send_select_room_edt)
    EditText edtKeyword;
    RoomSelectAdapter roomAdapter;
    /**
     * Seeded from the incoming extras, changed by RoomSelectAdapter as rooms are tapped, and
     * returned when the user confirms.
     */
    ArrayList<String> roomIds;
    /**
     * Filled from "room_faces" only when "room_ids" was passed, and returned next to roomIds on
     * confirm.
     */
    ArrayList<String> roomFaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_send_select_room);
        // Binding must come before init, because init uses mPHListView, ivRoom and edtKeyword.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        roomAdapter = new RoomSelectAdapter();
        mPHListView.setAdapter(roomAdapter);
        roomIds = new ArrayList<String>();
        roomFaces = new ArrayList<String>();
        ArrayList<String> ids = getIntent().getStringArrayListExtra("room_ids");
        // With no "room_ids" extra, nothing is preselected and both lists start empty.
        if (ids != null) {
            roomAdapter.setSelectedIds(ids);
            roomIds.addAll(ids);
            // "room_faces" is read only inside this branch, so faces are carried over only when
            // ids were passed.
            roomFaces.addAll(getIntent().getStringArrayListExtra("room_faces"));
        }
        // The first load uses whatever the keyword field holds at this point, which is normally
        // empty, so no keyword parameter is sent.
        loadRoomList();
        // ivRoom shows the current user's avatar, loaded from avatarUrl plus the user's face
        // value. The placeholder shows while it loads and the error drawable shows if loading
        // fails.
        Picasso.with(mApplication).load(ApiConfig.avatarUrl + mApplication.getFace()).placeholder(R.drawable.dl_img_loading).error(R.drawable.dl_img_error).into(ivRoom);
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled here. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loadRoomList();
                    return true;
                }
                return false;
            }
        });
    }

    final void loadRoomList() {
        showProgressDialog();
        String url = ApiConfig.baseUrl + getString(R.string.murl) + getString(R.string.ss29)
                + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        String keyword = edtKeyword.getText().toString();
        // An empty keyword leaves the keyword parameter out, so the server gets only the access
        // key, user id and password.
        if (!TextUtils.isEmpty(keyword)) {
            params.put(getString(R.string.pp102), keyword);
        }
        // Success and failure are handled by the two listeners. Tagging the request lets onDestroy
        // cancel it while it is still pending.
        PostRequest request = new PostRequest(url, params, new RoomListSuccessListener(this), new RoomListErrorListener(this));
        mApplication.addToRequestQueue(request, requestTag);
    }

    @OnClick(R.id.dynamic_send_select_room_tv_cancel)
    public void onCancelClick() {
        finish();
    }

    @OnClick(R.id.dynamic_send_select_room_tv_confirm)
    public void onConfirmlClick() {
        // setResult does not use the component set here. It delivers data to whichever activity
        // started this one for a result.
        Intent data = new Intent(this, DynamicSendActivity.class);
        data.putStringArrayListExtra("room_ids", roomIds);
        data.putStringArrayListExtra("room_faces", roomFaces);
        // The caller must match result code 4. Finishing through cancel leaves the default
        // cancelled result.
        setResult(4, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any room-list request still queued under requestTag when the activity is torn
        // down.
        mApplication.cancelAll((Object) requestTag);
    }
}
