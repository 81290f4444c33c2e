/*
 * Runs the scan loop: the constructor starts a decode thread and asks the camera for a frame, each
 * frame is decoded on that thread, and the outcome comes back as a message to this main-thread
 * handler. A failure asks for the next frame; the first success stops the loop and hands the
 * result to the screen. quitSynchronously ends the loop and the thread.
 */
package com.lansano.app.android.manyoubang.qrcode.capture;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.qrcode.camera.CameraManager;
import com.lansano.app.android.manyoubang.ui.message.QRCodeScanActivity;

import android.graphics.Rect;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Decodes the camera's frames on a thread of its own until one holds a code, which goes to the
 * screen's handleDecode. The decode mode is a bit set: 256 bar codes, 512 QR codes (768 both).
 */
public class CaptureActivityHandler extends Handler {
    /**
     * The modes are separate bits, so they combine with OR and are tested with AND.
     */
    public static final int BARCODE_MODE = 256, QRCODE_MODE = 512;

    private final QRCodeScanActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(QRCodeScanActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_128, BarcodeFormat.ITF));
        }
        if ((decodeMode & QRCODE_MODE) != 0) formats.add(BarcodeFormat.QR_CODE);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        decodeThread.start();
        // Frames arrive as R.id.decode messages on this thread's looper, so decoding never runs on
        // the main thread.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        // Starts the loop; CameraManager posts the frame after 1000 / 30 = 33 ms.
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
    }

    /** The frame comes landscape: it is turned upright, then the scan box's part of it is read. */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            // Turns the frame a quarter turn clockwise using only its first width × height bytes
            // (the luminance plane): pixel (x, y) goes to row x, column height − 1 − y, so with
            // width 4 and height 2, (1, 0) lands at index 1·2 + 1 = 3.
            for (int x = 0; x < width; x++) rotated[x * height + height - y - 1] = data[x + y * width];
        }
        Rect rect = activity.getCropRect();
        Result result = null;
        try {
            // Width and height swap because the frame is now upright; the crop rectangle must fit
            // inside that height-by-width image.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every frame, hit or miss, so no state carries into the
            // next one.
            reader.reset();
        }
        if (result != null) obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        else sendEmptyMessage(R.id.decode_failed);
    }

    @Override
    public void handleMessage(Message message) {
        // Once a result has come or quitSynchronously has run, late messages are ignored, so
        // handleDecode is reached at most once.
        if (!running) return;
        if (message.what == R.id.decode_succeeded) {
            running = false;
            activity.handleDecode((Result) message.obj, new Bundle());
        } else if (message.what == R.id.decode_failed || message.what == R.id.restart_preview) {
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /** Stops decoding and waits for the decode thread to end. */
    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // Waits at most 500 ms; an interrupt is passed on by setting the flag again.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Messages the decode thread already queued are dropped, so none are handled after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
