/*
 * Adds up the bytes of every file under a folder, recursively, and formats the total in B, KB, MB
 * or GB; also deletes a folder's contents recursively.
 */
package com.example.jiangjr.basic.utils;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小和清理
 */
public class FileCacheUtil {

    /**
     * 文件夹大小，如 1.2MB
     */
    public static String getCacheSize(File file) {
        double size = getFolderSize(file);
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB; for example 2048 bytes
        // gives 2.0 KB, and 1536 bytes gives 1.5 KB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Plain bytes print without decimals, such as 0B or 512B; larger units get one decimal,
        // such as 2.0KB.
        return i == 0 ? (long) size + units[0] : String.format(Locale.CHINA, "%.1f%s", size, units[i]);
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for plain files and for missing or unreadable paths; only an
        // existing file adds its length.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * 删除文件夹下的文件，deleteThisPath 为 true 时连文件夹一起删除
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are always deleted along with their own folders, because a directory
                // must be empty before delete succeeds.
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
