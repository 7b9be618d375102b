package me.tallaro.android.base.biz.upload.domain;

import java.util.List;

/**
 * Answer of the upload server: success and the URLs of the stored file.
 */
public class UploadBaseInfo {

    private boolean success;
    private List<String> domain;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getDomain() {
        return domain;
    }
}
