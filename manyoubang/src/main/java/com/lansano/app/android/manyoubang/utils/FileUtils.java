package com.lansano.app.android.manyoubang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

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

    /**
     * Writes the bitmap as JPEG to dir/name, creating dir when needed. A relative dir (such as
     * "ManYouBang") lies under external storage, and a name without an extension gets ".jpg".
     */
    public static Bitmap saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = dir.startsWith("/") ? new File(dir) : new File(Environment.getExternalStorageDirectory(), dir);
        if (name.indexOf('.') < 0) name = name + ".jpg";
        if (!folder.exists()) folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /** Deletes the file at path; no path (nothing chosen yet) deletes nothing. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** The power-of-two sample size that brings the decoded sides to at most 1280 pixels. */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        int sampleSize = 1;
        while (options.outWidth / sampleSize > 1280 || options.outHeight / sampleSize > 1280) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The rotation in degrees that the picture's EXIF orientation asks for. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** How many times a picture of this width is shrunk for its thumbnail (about 300 pixels wide). */
    public static int getScaleRatio(int width) {
        return width / 300;
    }
}
