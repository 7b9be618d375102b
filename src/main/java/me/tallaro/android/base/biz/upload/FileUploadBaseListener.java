/*
 * Callbacks for one file upload: start, finish with its result string, or failure with error
 * codes.
 */
package me.tallaro.android.base.biz.upload;

import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;

public interface FileUploadBaseListener {

    void onStart();  // 开始上传文件

    void onFinish(UploadFileInfo fileInfo, String ret);    // 文件上传结束

    void onError(String errorMainCode, String subCode, String subMsg);    // 上传出错

}
