/*
 * Collects a form (name, area, disease, a date, money used and money needed) and posts it to the
 * green-channel endpoint. The date label is only changed through setTime, and submitForm reads it
 * along with the edit texts. submitForm sends the request on an IO thread with auth retry and
 * shows a progress overlay while the request is in flight. On error code 0 it broadcasts a
 * comma-joined summary on the rx bus under "green_channel" and closes the screen. Any other error
 * code, or an exception, is reported and the form stays open.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.model.GreenChannel;
import com.lansano.app.android.aixinchou.model.RxBusEvent;
import com.lansano.app.android.aixinchou.ui.base.BaseActivity;
import com.lansano.app.android.aixinchou.util.AppUtils;
import com.lansano.app.android.aixinchou.util.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GreenChannelActivity extends BaseActivity {
    private static final String TAG = GreenChannelActivity.class.getSimpleName();

    @BindView(R.id.green_channel_edt_name)
    EditText mEdtName;
    @BindView(R.id.green_channel_edt_area)
    EditText mEdtArea;
    @BindView(R.id.green_channel_edt_disease)
    EditText mEdtDisease;
    @BindView(R.id.green_channel_tv_time)
    TextView mTvTime;
    @BindView(R.id.green_channel_edt_money_used)
    EditText mEdtMoneyUsed;
    @BindView(R.id.green_channel_edt_money_need)
    EditText mEdtMoneyNeed;
    @BindView(R.id.axc_fl_progress)
    FrameLayout mFlProgress;

    /**
     * Launches the screen with no extras, so every field starts empty and nothing is restored.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GreenChannelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_green_channel;
    }

    /**
     * No setup is needed, because the form has no initial data and is only read when the user
     * submits.
     */
    @Override
    protected void onCreated(Bundle savedInstanceState) {

    }

    /**
     * Both the submit button and the time label are routed here, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.green_channel_tv_submit, R.id.green_channel_tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.green_channel_tv_submit:
                submitForm();
                break;
            case R.id.green_channel_tv_time:
                // Opens a date picker dialog; setTime is the only shown way the chosen date
                // reaches mTvTime.
                DatePickerFragment pickerFragment = DatePickerFragment.newInstance();
                pickerFragment.show(getFragmentManager(), TAG);
                break;
        }
    }

    /**
     * The text written here is what submitForm later trims and sends as confirm_date.
     */
    public void setTime(String time) {
        mTvTime.setText(time);
    }

    private void submitForm() {
        // Auth fields go in first, then each trimmed form value. Every field except money_need is
        // sent whatever its content.
        Map<String, String> params = new ArrayMap<>();
        AppUtils.fillAuthParams(params, mApp);
        params.put("username", SendOrEditProjectActivity.getTrimmedText(mEdtName));
        params.put("address", SendOrEditProjectActivity.getTrimmedText(mEdtArea));
        params.put("disease", SendOrEditProjectActivity.getTrimmedText(mEdtDisease));
        params.put("confirm_date", SendOrEditProjectActivity.getTrimmedText(mTvTime));
        params.put("money_used", SendOrEditProjectActivity.getTrimmedText(mEdtMoneyUsed));
        String moneyNeed = SendOrEditProjectActivity.getTrimmedText(mEdtMoneyNeed);
        // A blank money_need is left out of the request entirely. Otherwise the value is scaled,
        // so an entry of 5 is sent as 50000.
        if (!TextUtils.isEmpty(moneyNeed)) {
            // the amount is entered in units of ten thousand
            params.put("money_need", String.valueOf(Integer.parseInt(moneyNeed) * 10000));
        }
        // Failures retry through retryWithAuth, and the request is disposed when the activity is
        // destroyed. The overlay shows on subscribe and hides in doFinally, which runs on success,
        // error or disposal.
        mDataLayer.getApi().generateGreenChannel(params).retryWhen(AppUtils.retryWithAuth(this, params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AppUtils.showLoading(mFlProgress)).doFinally(AppUtils.hideLoading(mFlProgress))
                .subscribe(channel -> {
                    if (channel.mErrorCode == 0) {
                        GreenChannel.Data data = channel.mData;
                        // Publishes title, content and money need joined by commas, for example
                        // "t,c,50000", and then closes this screen.
                        rxBus.post(new RxBusEvent("green_channel", data.mTitle + "," + data.mContent + "," + data.mMoneyNeed));
                        finish();
                    } else {
                        // On a non-zero error code the response goes to showServerError and the
                        // form stays open for another try.
                        AppUtils.showServerError(channel);
                    }
                }, e -> {
                    ErrorHandler.handleError(e, mApp);
                });
    }
}
