/*
 * Describes one file to upload: its path, its FileUploadTypeEnum and a business code.
 */
package me.tallaro.android.base.biz.upload.domain;

import android.text.TextUtils;

import me.tallaro.android.base.biz.upload.FileUploadBaseListener;

import java.io.File;

/**
 * A file to upload and how (type, bizCode).
 */
public class UploadFileInfo {

    private String filePath;
    private FileUploadTypeEnum type;
    private String bizCode;
    private FileUploadBaseListener listener;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public FileUploadTypeEnum getType() {
        return type;
    }

    public void setType(FileUploadTypeEnum type) {
        this.type = type;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public FileUploadBaseListener getListener() {
        return listener;
    }

    /**
     * Valid only for a non-empty path that names something existing on disk at call time; a folder
     * also passes, since File.exists does not require a regular file.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    @Override
    public String toString() {
        // The listener is left out of the text.
        return "UploadFileInfo{filePath=" + filePath + ", type=" + type + ", bizCode=" + bizCode + "}";
    }
}
