/*
 * Prepares images for upload and cleans up after them. compressImage reads only the bounds first,
 * picks a power-of-two sample size, decodes, turns the picture to match its EXIF orientation and
 * writes a JPEG into a compress folder under the cache dir. deleteFiles and deleteImages remove
 * only files whose parent is that folder, so paths returned by compressImage can be passed back
 * for cleanup while the user's own pictures stay. saveBitmap writes a full-quality JPEG to
 * external storage, and both writers share writeJpeg.
 */
package com.lansano.app.android.aixinchou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片压缩、保存与清理
 */
public class BitmapUtils {

    /**
     * Upper bound for each side after sampling; because the sample size only doubles, a result can
     * be anywhere from just over half of this up to it.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Shared by compressImage and deleteFiles, so the folder that is written and the folder that
     * is cleaned are the same.
     */
    private static File getCompressDir() {
        return new File(AxcApplication.getInstance().getCacheDir(), "compress");
    }

    /**
     * Writes a scaled-down JPEG copy of the image into the app cache and returns its path, or an
     * empty string when the image cannot be read or written.
     */
    public static String compressImage(String path) {
        if (TextUtils.isEmpty(path)) return "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Non-positive sizes mean the file could not be read as an image, so the empty-string
        // failure value is returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) return "";
        int sampleSize = 1;
        // Example: 4000x3000 gives 2000x1500 at sample 2 (still too large), then 1000x750 at
        // sample 4, which stops the loop.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return "";
        // 按照拍摄方向旋转
        int degree = getDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source itself, so the old bitmap is recycled only when a
            // new one was made.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dir = getCompressDir();
        if (!dir.exists()) dir.mkdirs();
        // nanoTime varies between calls, which keeps earlier compressed copies from being
        // overwritten.
        File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        String result = writeJpeg(bitmap, file, QUALITY) ? file.getAbsolutePath() : "";
        // The bitmap is recycled whether or not the write succeeded; only the path leaves this
        // method.
        bitmap.recycle();
        return result;
    }

    /**
     * Only the three plain rotations map to degrees; mirrored orientations, a missing tag and a
     * read error all give 0, meaning no rotation.
     */
    private static int getDegree(String path) {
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
            return 0;
        }
    }

    /**
     * Returns the result of Bitmap.compress; failing to open the file gives false, and the stream
     * is closed in every case, with close errors ignored.
     */
    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes the compressed copies among the given paths; other files (the user's own pictures,
     * remote addresses) are left alone.
     */
    public static void deleteFiles(String... paths) {
        if (paths == null) return;
        String compressDir = getCompressDir().getAbsolutePath();
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) continue;
            File file = new File(path);
            // Only direct children of the compress folder match; getAbsoluteFile lets relative
            // paths be compared too.
            if (compressDir.equals(file.getAbsoluteFile().getParent()) && file.exists()) {
                file.delete();
            }
        }
    }

    public static void deleteImages(List<ImageItem> images) {
        if (images == null) return;
        for (ImageItem item : images) {
            if (item != null) {
                deleteFiles(item.path);
            }
        }
    }

    /**
     * 保存图片到 SD 卡的 AiXinChou 文件夹，返回文件路径，失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "AiXinChou");
        // Returns null only when the folder is absent and cannot be made; an existing file with
        // the same name is overwritten.
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, name);
        return writeJpeg(bitmap, file, 100) ? file.getAbsolutePath() : null;
    }
}
