/*
 * Lets the user choose how a room may be joined and returns that choice with result code 45. init
 * preselects the radio button named by the incoming "join_room_way" extra and then attaches the
 * change listener. Both system back and the toolbar back button go through finishWithResult, which
 * returns joinRoomWay to the caller.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.message.RoomSettingsActivity;

public class JoinRoomWayActivity extends BaseActivity {

    /**
     * Codes carried in the "join_room_way" extra: "0" for all, "1" for audit, "2" for invite.
     */
    static final String JOIN_WAY_ALL = "0";
    static final String JOIN_WAY_AUDIT = "1";
    static final String JOIN_WAY_INVITE = "2";

    @Bind(R.id.find_join_room_way_rg) RadioGroup mRadioGroup;

    /**
     * 数据来源
     * 1. 创建群组页
     * 2. 群组设置页
     */
    private String sourceType;

    /**
     * 所选加入群组方式
     */
    String joinRoomWay;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_join_room_way);
        ButterKnife.bind(this);
        init();
    }

    @Override protected void init() {
        sourceType = getIntent().getStringExtra("type");
        joinRoomWay = getIntent().getStringExtra("join_room_way");
        // A value matching no case, such as "7", checks nothing and is returned unchanged; null or
        // empty becomes "0", though no button is checked for it.
        if (!TextUtils.isEmpty(joinRoomWay)) {
            switch (joinRoomWay) {
                case JOIN_WAY_ALL:
                    mRadioGroup.check(R.id.find_join_room_way_rb_all);
                    break;
                case JOIN_WAY_AUDIT:
                    mRadioGroup.check(R.id.find_join_room_way_rb_audit);
                    break;
                case JOIN_WAY_INVITE:
                    mRadioGroup.check(R.id.find_join_room_way_rb_invite);
                    break;
            }
        } else {
            joinRoomWay = JOIN_WAY_ALL;
        }
        // Attaching the listener only after the programmatic check keeps that initial check from
        // firing it.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
    }

    @Override public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        finishWithResult();
        super.onBackPressed();
    }

    @Override public void onBackClick(View v) {
        finishWithResult();
    }

    /**
     * 返回上一页
     */
    private void finishWithResult() {
        Intent intent;
        // setResult delivers the intent to whichever activity started this one, so the class
        // chosen here only wraps the extra.
        if (TextUtils.equals(sourceType, "create_room")) {
            intent = new Intent(this, CreateMybRoomActivity.class);
        } else {
            intent = new Intent(this, RoomSettingsActivity.class);
        }
        intent.putExtra("join_room_way", joinRoomWay);
        // Callers must check for code 45 to read the chosen join way.
        setResult(45, intent);
        finish();
    }
}
