/*
 * Frees disk space by emptying cache directories. Their files and subfolders are deleted
 * recursively and the top directory is kept. getFormatSize turns byte counts into short labels for
 * display.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存清理工具类
 */
public class DataCleanManager {

    /**
     * 清除外部缓存目录（/mnt/sdcard/Android/data/包名/cache）下的内容
     */
    public static void cleanExternalCache(Context context) {
        // The external cache directory is used only while external storage is mounted; a null
        // directory is ignored by deleteFilesByDirectory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除指定目录下的内容（目录本身保留）
     */
    public static void cleanCustomCache(String filePath) {
        if (filePath != null) {
            deleteFilesByDirectory(new File(filePath));
        }
    }

    /**
     * 把字节数格式化为 B/K/M/G；0 显示为 "0M"，和清除缓存后的显示一致
     */
    public static String getFormatSize(long size) {
        if (size <= 0) {
            return "0M";
        }
        // Example: 1023 gives "1023B", 1536 gives "1.50K", and 5,242,880 gives "5.00M"; Locale.US
        // keeps the decimal separator a dot in every locale.
        if (size < 1024) {
            return size + "B";
        }
        double kiloByte = size / 1024d;
        if (kiloByte < 1024) {
            return String.format(Locale.US, "%.2fK", kiloByte);
        }
        double megaByte = kiloByte / 1024d;
        if (megaByte < 1024) {
            return String.format(Locale.US, "%.2fM", megaByte);
        }
        return String.format(Locale.US, "%.2fG", megaByte / 1024d);
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subdirectory is emptied first because File.delete fails on a directory that
                // still has entries.
                deleteFilesByDirectory(file);
            }
            file.delete();
        }
    }
}
