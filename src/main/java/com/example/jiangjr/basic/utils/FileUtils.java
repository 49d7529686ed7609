/*
 * Helpers for folders on external storage: a mounted check, a path lookup that creates the folder,
 * and an empty .jpg file for the camera to write into.
 */
package com.example.jiangjr.basic.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * SD卡上应用文件夹
 */
public class FileUtils {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡上的文件夹路径，没有就创建
     */
    public static String getSdCardPath(String dir) {
        File file = new File(Environment.getExternalStorageDirectory(), dir);
        // The result of mkdirs is ignored; it is false when the folder already exists, which is
        // the usual case.
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 拍照保存的图片文件 dir/name.jpg
     */
    public static File saveFileTakePhotoImage(String name, String dir) {
        File file = new File(getSdCardPath(dir), name + ".jpg");
        try {
            // createNewFile leaves an existing file untouched; after an IOException the File
            // object is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
