/*
 * Helpers for a file browser and related tasks. It picks an icon from a name's extension, measures
 * a single file, steps up to a parent path, and lists a directory's entries as AddFileInfo
 * records. It also reads the external storage root and builds a device identifier by hashing the
 * device ID and the MAC address through CryptoUtils. Simple string helpers split, join and cap
 * counts. listFileInfos relies on getFileSize for each entry's size.
 */
package me.tallaro.android.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import framework.utils.CollectionUtil;
import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.AddFileInfo;

import pub.devrel.easypermissions.EasyPermissions;

public class FileUtils2 {
    /**
     * 根据文件名字获取文件图标 ResId
     */
    public static int getFileIconRes(int folder, String fileName) {
        // Extensions are compared case-sensitively and include the dot, so "a.DOC" falls through
        // to the unknown icon. The first matching branch wins.
        if (fileName.contains(".")) {
            String filePostFix = getFileExtension(fileName);
            if (filePostFix.equals(".doc") || filePostFix.equals(".docx")) {
                return R.mipmap.icon_secret_doc;
            } else if (filePostFix.equals(".pdf")) {
                return R.mipmap.icon_secret_pdf;
            } else if (filePostFix.equals(".txt")) {
                return R.mipmap.icon_secret_txt;
            } else if (filePostFix.equals(".xls") || filePostFix.equals(".xlsx")) {
                return R.mipmap.icon_secret_xls;
            } else if (filePostFix.equals(".gif")) {
                return R.mipmap.icon_secret_gif;
            } else if (filePostFix.equals(".ppt") || filePostFix.equals(".pptx")) {
                return R.mipmap.icon_secret_ppt;
            } else if (filePostFix.equals(".jpg") || filePostFix.equals(".png")
                    || filePostFix.equals(".bmp") || filePostFix.equals(".gif")
                    || filePostFix.equals(".pic") || filePostFix.equals(".tif")) {
                return R.mipmap.icon_secret_img;
            } else if (filePostFix.equals(".zip") || filePostFix.equals(".rar")
                    || filePostFix.equals(".arj") || filePostFix.equals(".gz")) {
                return R.mipmap.icon_secret_package;
            } else if (filePostFix.equals(".mp3") || filePostFix.equals(".wma")
                    || filePostFix.equals(".wav") || filePostFix.equals(".aif")
                    || filePostFix.equals(".au") || filePostFix.equals(".ram")
                    || filePostFix.equals(".mmf") || filePostFix.equals(".wma")) {
                return R.mipmap.icon_secret_voice;
            } else if (filePostFix.equals(".avi") || filePostFix.equals(".mpg")
                    || filePostFix.equals(".mp4") || filePostFix.equals(".mov")
                    || filePostFix.equals(".swf") || filePostFix.equals(".rm")
                    || filePostFix.equals(".flv") || filePostFix.equals(".mpg")
                    || filePostFix.equals(".rmvb")) {
                return R.mipmap.icon_secret_video;
            }
        }
        else {
            // A name without a dot gets the folder icon only when folder is 0; any other value
            // gets the unknown icon.
            if(folder == 0)
                return R.mipmap.icon_secret_folder;
        }
        return R.mipmap.icon_secret_unknow_file;
    }
    public static String getFileExtension(String fileName) {
        // Takes everything from the last dot, dot included: "a.tar.gz" gives ".gz", and a name
        // without a dot gives "".
        return fileName.contains(".")?fileName.substring(fileName.lastIndexOf(".")):"";
    }
    /**
     * 获取文件大小
     *
     * @param filePath 路径
     * @return 文件大小
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        long size = 0;
        try {
            // Missing paths and directories report 0. The size read is
            // FileInputStream.available(), and an IOException is printed with 0 returned.
            if (file.exists() && !file.isDirectory()) {
                FileInputStream fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 返回上一级目录
     */
    public static String getParentPath(String currentPath) {
        // Cuts at the last separator: "/a/b/c" gives "/a/b", "/a" gives "", and a path without a
        // separator comes back unchanged.
        return currentPath.contains(File.separator) ? currentPath.substring(0, currentPath.lastIndexOf(File.separator)) : currentPath;
    }

    /**
     * 根据路径获取文件信息
     */
    public static List<AddFileInfo> listFileInfos(String path) {
        List<AddFileInfo> addFileInfos = new ArrayList<>();
        // An empty path, or a path that cannot be listed (listFiles returns null), yields an empty
        // list.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    AddFileInfo fileInfo = new AddFileInfo();
                    fileInfo.setFolder(f.isDirectory());
                    fileInfo.setName(f.getName());
                    fileInfo.setPath(f.getPath());
                    fileInfo.setSize(getFileSize(f.getPath()));
                    // Stored as the modification time in epoch milliseconds, as text.
                    fileInfo.setTime("" + f.lastModified());
                    addFileInfos.add(fileInfo);
                }
            }
        }
        return addFileInfos;
    }

    /**
     * 获取外存路径
     */
    public static String getExternalStoragePath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Null when external storage is not mounted.
        return sdCardExist ? Environment.getExternalStorageDirectory().toString() : null;
    }

    /**
     * A null context gives null. Without READ_PHONE_STATE the result is a fixed ten-digit string
     * rather than a digest. Otherwise the device ID and the Wi-Fi MAC address are concatenated and
     * hashed with CryptoUtils.encodeString. A null part is appended as the text "null".
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (context != null) {
            if (!EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = "0000000000";
            } else {
                StringBuilder builder = new StringBuilder();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (telephonyManager != null) {
                        builder.append(telephonyManager.getDeviceId());
                    }
                    // The Wi-Fi service is taken from the application context, not from the
                    // caller's context.
                    WifiManager wifi = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifi.getConnectionInfo();
                    if(info != null){
                        builder.append(info.getMacAddress());
                    }
                }
                deviceId = CryptoUtils.encodeString(builder.toString());
            }
        }
        return deviceId;
    }


    /**
     * 分隔字符串到List
     *
     * @param str   字符串
     * @param split 分隔符
     */
    public static List<String> splitToList(String str, String split) {
        List<String> result = new ArrayList<>();
        if (str != null && !str.isEmpty()) {
            // String.split treats split as a regular expression and drops trailing empty strings.
            // Example: "a,b" with "," gives [a, b], "abc" gives [abc], and null or "" gives an
            // empty list.
            if (str.contains(split)) {
                String[] strings = str.split(split);
                Collections.addAll(result, strings);
            } else {
                result.add(str);
            }
        }
        return result;
    }

    /**
     * 拼接list
     */
    public static String joinList(List<String> slist, String split) {
        StringBuilder buffer = new StringBuilder();
        if (CollectionUtil.isEmpty(slist)) {
            return buffer.toString();
        } else {
            // A separator is appended after every element and the final character is then cut off,
            // which removes the trailing separator when split is one character. Example: [a, b]
            // with "," gives "a,b"; a null or empty list gives "".
            for (int i = 0; i < slist.size(); i++) {
                buffer.append(slist.get(i)).append(split);
            }
            return buffer.toString().substring(0, buffer.toString().length() - 1);
        }
    }

    public static String formatCount(long count) {
        // Example: 999 gives "999", while 1000 and above give "1000+".
        if (count >= 1000) {
            return "1000+";
        } else {
            return "" + count;
        }
    }
}
