/*
 * Holds shared constant values: a preference key, a splash delay in milliseconds, and directory
 * paths built from the external storage root.
 */
package me.tallaro.android.base.utils;

import android.os.Environment;

import java.io.File;

public interface Constants {

    String IS_FIRST = "is_first";

    int SPALASH_TIME_OUT = 3000;

    interface Path {

        /**
         * These paths are static interface fields, so they are computed once, when the interface
         * is first initialized, from the storage root at that moment.
         */
        String FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "secretaries";

        String WEIXIN_PATH = Environment.getExternalStorageDirectory()
                + File.separator + "tencent"
                + File.separator + "MicroMsg";

        String QQ_PATH = Environment.getExternalStorageDirectory()
                + File.separator + "tencent"
                + File.separator + "QQfile_recv";
    }
}
