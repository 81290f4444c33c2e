// Stand-in for the device's camera, which isn't here: it opens only when the system property
// "camera.frame" names a frame ("path,width,height": a file of width x height luminance bytes,
// row by row, as the Y plane of a preview frame) and hands that frame over for each preview frame
// asked for.
package com.lansano.app.android.manyoubang.qrcode.camera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CameraDriver {
    public static final String FRAME_SETTING = "camera.frame";
    public final int width, height;
    private final byte[] frame;

    private CameraDriver(byte[] frame, int width, int height) {
        this.frame = frame;
        this.width = width;
        this.height = height;
    }

    /** Opens the camera; without one, fails as a missing camera does. */
    public static CameraDriver open() throws IOException {
        String setting = System.getProperty(FRAME_SETTING);
        if (setting == null) throw new IOException("no camera");
        String[] parts = setting.split(",");
        return new CameraDriver(Files.readAllBytes(Paths.get(parts[0])), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** The next preview frame. */
    public byte[] takeFrame() {
        return frame.clone();
    }
}
