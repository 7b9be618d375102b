package framework.utils;

import android.text.TextUtils;

import java.io.File;

public class FileChecker {

    /**
     * True when path names an existing file or folder; false for an empty path.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
