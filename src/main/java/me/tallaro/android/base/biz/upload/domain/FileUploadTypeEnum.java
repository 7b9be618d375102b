package me.tallaro.android.base.biz.upload.domain;

/**
 * Kind of an uploaded file, sent as the "type" of the upload token request.
 */
public enum FileUploadTypeEnum {
    NORMAL
}
