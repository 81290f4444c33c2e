/*
 * Completion callback for a socket write: only a failed write, one that reports a non-null
 * exception, leads to a toast.
 */
package com.lansano.app.android.manyoubang.ui.message;

import com.koushikdutta.async.callback.CompletedCallback;

/**
 * A packet the socket could not write is reported.
 */
class PacketSendCallback implements CompletedCallback {
    private final ChatActivity activity;

    PacketSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception ex) {
        if (ex != null) {
            // The toast is posted to the UI thread because the callback is not run on it.
            activity.runOnUiThread(() -> activity.showShortToast("发送失败，请检查网络"));
        }
    }
}
