package com.kw.crazyfrog.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCheckManager {

    /**
     * The image cache folder, as CustomCachingGlideModule places it.
     */
    public static String getDiskCacheDir(Context context) {
        return new File(context.getExternalCacheDir(), "ImageCache").getPath();
    }

    /**
     * Total size of a file or folder, e.g. "0B", "12.30KB", "1.50MB".
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long size = getSize(new File(filePath));
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    private static long getSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getSize(f);
        }
        return size;
    }
}
