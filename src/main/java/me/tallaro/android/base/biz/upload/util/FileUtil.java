/*
 * Computes the CRC-32 checksum of a file's whole contents, given either a path or a File. Each
 * overload opens a FileInputStream and wraps it in a CheckedInputStream, which feeds every byte
 * read into a CRC32. It then drains the stream and reads the accumulated value, logging any
 * failure through HuHaSdkLog.
 */
package me.tallaro.android.base.biz.upload.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class FileUtil {
    private static final String TAG = "mtopsdk.FileUtil";

    public static long getFileCRC32(String filePath) {
        // Stays 0 if anything in the try block throws. An empty file also has CRC-32 0, so the
        // value alone cannot separate the two cases.
        long checksum = 0;
        FileInputStream fis = null;
        CheckedInputStream cis = null;
        try {
            fis = new FileInputStream(filePath);
            cis = new CheckedInputStream(fis, new CRC32());
            byte[] buf = new byte[128];
            // read returns -1 only at end of file, so the loop ends after every byte has passed
            // through the CRC32. The buffer contents are discarded, and its 128-byte size affects
            // speed, not the result.
            while (cis.read(buf) >= 0) {
            }
            checksum = cis.getChecksum().getValue();
        } catch (Exception e) {
            HuHaSdkLog.e(TAG, "filePath="+filePath + " invalid,getFileCRC32 error");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    HuHaSdkLog.e(TAG, "close fis error");
                }
            }
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException e) {
                    HuHaSdkLog.e(TAG, "close cis error");
                }
            }
        }
        return checksum;
    }

    public static long getFileCRC32(File file) {
        long checksum = 0;
        FileInputStream fis = null;
        CheckedInputStream cis = null;
        try {
            fis = new FileInputStream(file);
            cis = new CheckedInputStream(fis, new CRC32());
            byte[] buf = new byte[128];
            while (cis.read(buf) >= 0) {
            }
            checksum = cis.getChecksum().getValue();
        } catch (Exception e) {
            HuHaSdkLog.e(TAG, "file is invald,getFileCRC32 error");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    HuHaSdkLog.e(TAG, "close fis error");
                }
            }
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException e) {
                    HuHaSdkLog.e(TAG, "close cis error");
                }
            }
        }
        return checksum;
    }
}
