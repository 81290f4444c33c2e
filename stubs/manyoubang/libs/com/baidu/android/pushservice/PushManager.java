// Stand-in for the Baidu push SDK (no registry here serves it). There is no push server here: as a
// phone's push service would, startWork binds the app and hands the result (this install's channel
// id) to the app's push receiver (the manifest's receiver of these actions), on the main thread;
// a clicked notification reaches the receiver when a run or test hands one to notificationClicked.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String METHOD_BIND = "method_bind";

    /** The ids the push service gives this install. */
    private static final String CHANNEL_ID = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    private static final String USER_ID = String.valueOf(UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE);

    public static void startWork(Context context, int loginType, String apiKey) {
        deliver(context, new Intent(ACTION_RECEIVE).putExtra("method", METHOD_BIND).putExtra("error_msg", 0)
                .putExtra("app_id", apiKey).putExtra("user_id", USER_ID).putExtra("channel_id", CHANNEL_ID)
                .putExtra("request_id", UUID.randomUUID().toString()));
    }

    public static void resumeWork(Context context) {
    }

    public static void stopWork(Context context) {
    }

    /** A notification of the app the user taps, with its custom content (JSON). */
    public static void notificationClicked(Context context, String title, String description, String customContent) {
        deliver(context, new Intent(ACTION_NOTIFICATION_CLICK).putExtra("notification_title", title)
                .putExtra("notification_content", description).putExtra("extra_extra_custom_content", customContent));
    }

    /** Hands the intent to each receiver of the app that takes it, as the system does. */
    private static void deliver(final Context context, final Intent intent) {
        intent.setPackage(context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                    try {
                        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance();
                        receiver.onReceive(context.getApplicationContext(), intent);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
