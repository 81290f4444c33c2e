// Stand-in for the Baidu push SDK (no registry here serves it). There is no push service here:
// the calls are accepted, no channel is ever bound and no message arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void resumeWork(Context context) {
    }

    public static void stopWork(Context context) {
    }
}
