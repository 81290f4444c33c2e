/*
 * Measures and empties app storage. getFolderSize sums file lengths recursively, formatSize turns
 * the byte count into a label, and clearAllCache deletes what lies inside the files, cache and
 * app_webview folders while keeping the folders themselves.
 */
package com.lansano.app.android.aixinchou.util;

import com.lansano.app.android.aixinchou.AxcApplication;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小计算与清理
 */
public class CacheUtils {

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        // A plain file counts its own length; a missing file or null counts 0.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Each unit is 1024 of the one below: 1023 gives "1023B", and 1536 gives 1.5 KB, shown as
     * "1.50KB". The decimal mark follows the default locale.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", mb);
        }
        return String.format(Locale.getDefault(), "%.2fGB", mb / 1024);
    }

    /**
     * Empties the same folders the settings screen measures: the files dir, the cache dir and the
     * app_webview folder beside them.
     */
    public static void clearAllCache() {
        AxcApplication app = AxcApplication.getInstance();
        deleteContents(app.getFilesDir());
        deleteContents(app.getCacheDir());
        // Built from the parent of the files dir, so it points at a sibling of the files folder.
        deleteContents(new File(app.getFilesDir().getParent() + "/app_webview"));
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // Children are emptied first because File.delete does not remove a directory that
            // still has entries.
            child.delete();
        }
    }
}
