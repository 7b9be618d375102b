/*
 * Opens a file through an ACTION_VIEW intent whose MIME type is looked up from the file's
 * extension, and shows a toast when no app handles it.
 */
package me.tallaro.android.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

import me.tallaro.android.base.widget.ToastUtils;

/**
 * Opens a local file in an app that can view its type. The file is shared through the
 * FileProvider with authority "<package>.fileprovider".
 */
public class FileOpener {

    public static void open(Context context, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // The read grant lets the chosen app open the content URI; NEW_TASK allows starting the
        // activity from a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "没有可以打开该文件的应用");
        }
    }
}
