package me.tallaro.android.base.utils;

import java.io.File;

public class PathUtils {

    /**
     * Folder for files downloaded from tasks, under the app's folder on external storage. It is
     * created when missing.
     */
    public static String getTaskDir() {
        File dir = new File(Constants.Path.FILE_PATH, "task");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
