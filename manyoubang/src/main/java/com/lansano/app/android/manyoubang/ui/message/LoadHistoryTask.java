/*
 * doInBackground waits up to ten seconds on a latch for the asynchronous connect callback.
 * onPostExecute then gets the socket, or null, on the main thread, where it stores chatConnection,
 * logs in and only then sends any pending card.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncSocket;
import com.lansano.app.android.manyoubang.ApiConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Opens the chat socket (ApiConfig.CHAT_SERVER) off the main thread. Once it is open the room is
 * logged in, so the server sends the room's messages, and a card handed over by the share screen
 * (msg_type and object_id) is sent.
 */
class LoadHistoryTask extends AsyncTask<Void, Void, AsyncSocket> {
    private final ChatActivity activity;

    LoadHistoryTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected AsyncSocket doInBackground(Void... params) {
        // One-element arrays let the lambda write results back into these effectively final
        // locals.
        final AsyncSocket[] socket = new AsyncSocket[1];
        final boolean[] abandoned = new boolean[1];
        final CountDownLatch connected = new CountDownLatch(1);
        try {
            String server = ApiConfig.CHAT_SERVER;
            // The port follows the last colon; for example "host:8080" gives host "host" and port
            // 8080. Without a colon, substring throws and the result is null.
            int colon = server.lastIndexOf(':');
            AsyncServer.getDefault().connectSocket(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)),
                    (ex, s) -> {
                        // The lock orders the callback against the timeout: a socket arriving
                        // after the timeout is closed instead of stored.
                        synchronized (socket) {
                            if (abandoned[0]) {
                                if (ex == null && s != null) {
                                    s.close();
                                }
                                return;
                            }
                            // A failed connect stores null.
                            socket[0] = ex == null ? s : null;
                        }
                        connected.countDown();
                    });
            if (!connected.await(10, TimeUnit.SECONDS)) {
                synchronized (socket) {
                    abandoned[0] = true;
                }
            }
        } catch (InterruptedException | RuntimeException e) {
            e.printStackTrace();
        }
        // Null means that the connect failed, threw an exception or timed out.
        return socket[0];
    }

    @Override
    protected void onPostExecute(AsyncSocket socket) {
        if (socket == null) {
            activity.showShortToast("连接聊天服务器失败");
            return;
        }
        // A socket that arrives after the screen has begun finishing is closed, not kept.
        if (activity.isFinishing()) {
            socket.close();
            return;
        }
        activity.chatConnection = socket;
        activity.sendLoginMessage();
        if (!TextUtils.isEmpty(activity.msgType) && !TextUtils.isEmpty(activity.objectId)) {
            activity.sendMessageByType(activity.msgType, activity.objectId);
            // Clearing msgType means the card is not sent again.
            activity.msgType = null;
        }
    }
}
