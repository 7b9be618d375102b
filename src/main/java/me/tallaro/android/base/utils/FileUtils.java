/*
 * Provides helpers that read a file's size and format a byte count as B, KB or MB, along with a
 * listener interface for delivering lists of file entries.
 */
package me.tallaro.android.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import me.tallaro.android.base.entity.AddFileInfo;

public class FileUtils {

    public static long getFileSize(String path) {
        // A missing file, or any exception while opening it, leaves the result at 0.
        long size = 0;
        File file = new File(path);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() returns an int estimate of the bytes that can be read without
                // blocking, and that estimate is used here as the size.
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }


    /**
     * 将文件大小格式化为易读格式
     * @param fileS 文件大小
     */
    public static String formatSize(Long fileS) {
        String fileSizeString;
        // Integer division truncates: 1,572,864 gives "1MB", 1,536 gives "1KB", and 500 gives
        // "500B".
        if (fileS >= 1024l * 1024l) {
            fileSizeString = fileS / 1024l / 1024l + "MB";
        } else if (fileS >= 1024l) {
            fileSizeString = fileS / 1024l + "KB";
        } else if (fileS < 1024l) {
            fileSizeString = fileS + "B";
        } else {
            fileSizeString = "0KB";
        }
        return fileSizeString;
    }

    public interface OnGetFileListListener {

        void onList(List<AddFileInfo> fileInfos);
    }
}
