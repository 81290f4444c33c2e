/*
 * Lets the user type a four-digit number on an on-screen keypad. Once the fourth digit is entered,
 * it posts that number to the server together with the user's credentials, location and saved
 * address. numberBuffer holds the digits typed so far and is copied into edtNumber after each
 * change. joinRoom posts roomId to a second endpoint, and the confirm button opens ChatActivity
 * with roomId; both read roomId, so it must be set before either is used. FaceRoomAdapter shows
 * room members' faces in a grid, with one extra fixed icon cell at the end.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomUser;
import com.lansano.app.android.manyoubang.ui.GestureActivity;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;
import com.lansano.app.android.manyoubang.view.MybNumberTextView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class CreateRoomByFaceActivity extends GestureActivity {

    private static final String TAG = LogUtils.makeLogTag(CreateRoomByFaceActivity.class);

    @Bind(R.id.msg_create_room_by_face_edt) MybNumberTextView edtNumber;
    @Bind(R.id.msg_create_room_by_face_rl_done) RelativeLayout rlDone;
    @Bind(R.id.msg_create_room_by_face_tv_done) TextView tvDone;
    @Bind(R.id.msg_create_room_by_face_gv) GridView gvUserIcon;
    /**
     * Holds the digits typed so far and never more than four characters; it is null until init
     * runs.
     */
    private StringBuffer numberBuffer;
    String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_create_room_by_face);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        numberBuffer = new StringBuffer();
    }

    private void submitNumber() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss49) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp45), mApplication.getPassword());
        params.put(getString(R.string.pp49), mApplication.getProvince());
        params.put(getString(R.string.pp85), mApplication.getCity());
        // By the time this runs the buffer holds exactly four digits, because appendDigit calls
        // submitNumber only on the fourth.
        params.put(getString(R.string.pp40), numberBuffer.toString());
        params.put(getString(R.string.pp41), mApplication.getLatitude());
        params.put(getString(R.string.pp42), mApplication.getLongitude());
        // The address is read from preferences under "address" and falls back to an empty string
        // when nothing is stored.
        params.put(getString(R.string.pp92), (String) PrefsUtils.get(mApplication, "address", ""));
        PostRequest myRequest = new PostRequest(url,
                params,
                new FaceCreateSuccessListener(this),
                new FaceCreateErrorListener(this));
        mApplication.addToRequestQueue(myRequest, TAG);
    }

    final void joinRoom() {
        String url = ApiConfig.BASE_URL + getString(R.string.murl) + getString(R.string.im) + getString(R.string.ss19) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        // roomId is sent as it stands, so it must already be set when joinRoom is called.
        params.put(getString(R.string.pp25), roomId);
        PostRequest myRequest = new PostRequest(url,
                params,
                new FaceJoinSuccessListener(this),
                new FaceJoinErrorListener(this));
        mApplication.addToRequestQueue(myRequest, TAG);
    }

    /**
     * Appends a digit only while fewer than four are held, and ignores later presses. Example:
     * with "123" held, length is 3, so "4" is appended, the display shows "1234" and submitNumber
     * is called; a fifth press sees length 4 and does nothing.
     */
    private void appendDigit(String digit) {
        int length = numberBuffer.length();
        if (length < 4) {
            numberBuffer.append(digit);
            edtNumber.setText(numberBuffer);
            // the fourth digit completes the number and sends it
            if (length == 3) {
                submitNumber();
            }
        }
    }

    @OnClick(R.id.msg_create_room_by_face_btn)
    public void oBtnClick(View view) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("room_id", roomId);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.msg_create_room_by_face_tv_one)
    public void onOneClick(View view) {
        appendDigit("1");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_two)
    public void onTwoClick(View view) {
        appendDigit("2");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_three)
    public void onThreeClick(View view) {
        appendDigit("3");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_four)
    public void onFourClick(View view) {
        appendDigit("4");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_five)
    public void onFiveClick(View view) {
        appendDigit("5");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_six)
    public void onSixClick(View view) {
        appendDigit("6");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_seven)
    public void onSevenClick(View view) {
        appendDigit("7");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_eight)
    public void onEightClick(View view) {
        appendDigit("8");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_nine)
    public void onNineClick(View view) {
        appendDigit("9");
    }

    @OnClick(R.id.msg_create_room_by_face_tv_zero)
    public void onZeroClick(View view) {
        appendDigit("0");
    }

    @OnClick(R.id.msg_create_room_by_face_iv_del)
    public void onDelClick(View view) {
        int length = numberBuffer.length();
        if (length > 0) {
            numberBuffer.delete(length - 1, length);
        }
        edtNumber.setText(numberBuffer);
    }

    /**
     * Grid adapter for room members' faces: its count is the member count plus one, and the last
     * position shows a fixed icon instead of a member.
     */
    class FaceRoomAdapter extends ItemListAdapter<RoomUser> {

        private int itemSize;

        public FaceRoomAdapter(Context context) {
            super(context);
            // Converts 60dp to pixels for this device; the result is used as both the width and
            // the height of every cell.
            itemSize = DensityUtils.dip2px(this.context.getApplicationContext(), 60.0F);
        }

        // one extra cell at the end for the face-to-face icon
        @Override
        public int getCount() {
            return super.getCount() + 1;
        }

        @Override
        public View getView(int position, View convertView, ItemListAdapter<RoomUser>.ViewHolder holder) {
            // The item layout's root must be an ImageView, or this cast throws.
            ImageView imageView = (ImageView) convertView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize, itemSize);
            imageView.setLayoutParams(params);
            // Example: with 3 members, getCount is 4, so positions 0 to 2 load faces and position
            // 3 shows the fixed icon.
            if (position == getCount() - 1) {
                imageView.setImageResource(R.drawable.msg_f2f_icon);
            } else {
                RoomUser user = (RoomUser) getItem(position);
                // Loads the face image from IMAGE_URL plus the member's face path into the cell,
                // showing the loading drawable until it arrives and the error drawable if the load
                // fails.
                Picasso.with(context)
                        .load(ApiConfig.IMAGE_URL + user.face)
                        .placeholder(R.drawable.dl_img_loading)
                        .error(R.drawable.dl_img_error)
                        .into(imageView);
            }
            return convertView;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.msg_create_room_by_face_item;
        }
    }
}
