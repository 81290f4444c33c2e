package com.lansano.app.android.manyoubang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class PackageUtils {
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /** The 4-byte big-endian length header of a chat packet. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** A chat text that is a web link goes through the server's link check (ss139) instead of the socket. */
    public static boolean shouldSendViaApi(String content) {
        return content.trim().matches("(?i)(https?://|www\\.)\\S+");
    }

    /**
     * The colour of a disease's tag, the same one every time for the same name.
     */
    public static String getDiseaseColor(String diseaseName) {
        String[] colors = {"#3cb878", "#72cff1", "#fbb1c4", "#ff9800", "#8bc34a"};
        return colors[(diseaseName.hashCode() & 0x7fffffff) % colors.length];
    }

    /** Whether the QQ app is installed (QZone sharing needs it). */
    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The word for an average score of 0 to 5, e.g. 3.6 gives "较好". */
    public static String ratingLabel(double score) {
        String[] labels = {"暂无", "很差", "较差", "一般", "较好", "很好"};
        return labels[(int) Math.max(0, Math.min(5, Math.round(score)))];
    }

    /** An average score with one decimal, e.g. 3.64 gives "3.6". */
    public static String ratingValue(double score) {
        return String.format(java.util.Locale.US, "%.1f", score);
    }
}
