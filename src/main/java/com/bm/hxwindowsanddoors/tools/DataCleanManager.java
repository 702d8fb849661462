/*
 * Measures a directory tree in bytes and formats the total with one decimal, and deletes the
 * contents of a directory depth first.
 */
package com.bm.hxwindowsanddoors.tools;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清理
 */
public class DataCleanManager {

    /**
     * 文件夹大小，格式如 "0.0Byte"、"12.3KB"、"1.5MB"
     */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 删除文件夹里的文件（文件夹本身保留）
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
                // Subdirectories are emptied first because File.delete does not remove a non-empty
                // directory.
                item.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB"};
        if (size < 1024) {
            // Below 1024 the double is printed as it is, so 512 bytes gives "512.0Byte".
            return size + "Byte";
        }
        int i = -1;
        // Divides until the value is under 1024 or the unit is GB: 1536 gives 1.5 with i=0, so
        // "1.5KB". Anything of 1024 GB or more stays in GB.
        while (size >= 1024 && i < units.length - 1) {
            size = size / 1024;
            i++;
        }
        return new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
