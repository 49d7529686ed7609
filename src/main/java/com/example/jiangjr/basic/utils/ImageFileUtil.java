/*
 * Writes a bitmap as a JPEG at quality 90 into a folder on external storage, naming the file after
 * the current time to the second.
 */
package com.example.jiangjr.basic.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存为文件
 */
public class ImageFileUtil {

    /**
     * 保存为SD卡 dir 下的JPEG，失败返回null
     */
    public static File saveBitmapFile(Bitmap bitmap, String dir) {
        // Two saves within the same second get the same name, and the later one overwrites the
        // earlier.
        File file = new File(FileUtils.getSdCardPath(dir), TimeUtil.getTimeFormat() + ".jpg");
        // try-with-resources closes the stream on both the success and failure paths.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
