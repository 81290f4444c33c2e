package com.lansano.app.android.manyoubang.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera of the scan screen: opens it on the preview surface, knows its preview resolution
 * (x the long side) and hands preview frames to the decoder.
 */
public class CameraManager {
    /** Frames per second of the preview. */
    private static final int FRAME_RATE = 30;
    private final Context context;
    /** Preview frames come on the looper of the thread that opened the camera, as the camera sends them. */
    private final Handler previewHandler = new Handler(Looper.getMainLooper());
    private CameraDriver driver;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return driver != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (driver == null) driver = CameraDriver.open();
    }

    public synchronized void closeDriver() {
        driver = null;
        previewHandler.removeCallbacksAndMessages(null);
    }

    public Point getCameraResolution() {
        return new Point(driver.width, driver.height);
    }

    /** Sends the next preview frame to the handler as message what (arg1 width, arg2 height, obj the bytes). */
    public void requestPreviewFrame(final Handler handler, final int what) {
        previewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (CameraManager.this) {
                    if (driver != null) handler.obtainMessage(what, driver.width, driver.height, driver.takeFrame()).sendToTarget();
                }
            }
        }, 1000 / FRAME_RATE);
    }
}
