package com.lansano.app.android.manyoubang.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {
    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** Writes the bitmap as JPEG to dir/name, creating dir when needed. */
    public static Bitmap saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
