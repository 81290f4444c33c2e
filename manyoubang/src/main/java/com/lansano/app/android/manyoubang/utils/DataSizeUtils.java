/*
 * Sums the file sizes in a folder tree, formats byte counts as KB or MB, and empties a folder
 * recursively.
 */
package com.lansano.app.android.manyoubang.utils;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of folders, and sizes as text.
 */
public class DataSizeUtils {
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        // A null folder, a plain file or an unlistable folder has no listing and counts as 0.
        if (files == null) return 0;
        for (File f : files) size += f.isDirectory() ? getDirSize(f) : f.length();
        return size;
    }

    public static String formatSize(long bytes) {
        // Below 1 MiB the size is in KB with one decimal: 1536 bytes gives "1.5KB", while 2097152
        // gives "2.0MB".
        if (bytes < 1024 * 1024) return String.format(Locale.CHINA, "%.1fKB", bytes / 1024.0);
        return String.format(Locale.CHINA, "%.1fMB", bytes / 1024.0 / 1024.0);
    }

    /** Deletes what a folder holds, keeping the folder. */
    public static void clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // A subfolder is emptied first, since delete fails on a folder that is not empty.
            if (f.isDirectory()) clearDir(f);
            f.delete();
        }
    }
}
