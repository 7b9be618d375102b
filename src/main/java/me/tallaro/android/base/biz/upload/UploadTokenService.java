/*
 * Retrofit interface for the two upload-token endpoints used by FileUploadConnection.run(). Both
 * send the same form-encoded fields and return an Observable of a BaseType wrapper around
 * UploadTokenEntity, which the caller passes through RxHelper.handleResult before use. The paths
 * are relative to the base URL of ApiService's Retrofit instance.
 */
package me.tallaro.android.base.biz.upload;

import io.reactivex.Observable;

import me.tallaro.android.base.biz.upload.domain.FileUploadTypeEnum;
import me.tallaro.android.base.entity.UploadTokenEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadTokenService {

    /**
     * 获取上传Token
     */
    @FormUrlEncoded
    @POST("mtop.sys.getUploadToken/1.0/")
    Observable<BaseType<UploadTokenEntity>> getUploadToken(@Field("fileName") String fileName,
                                                           @Field("clientNetType") String clientNetType,
                                                           @Field("size") long size,
                                                           @Field("crc") long crc,
                                                           @Field("type") FileUploadTypeEnum type,
                                                           @Field("bizCode") String bizCode);

    /**
     * Same fields as getUploadToken; FileUploadConnection calls this one when needLogin is true.
     * The type enum is sent in the string form produced by Retrofit's converter.
     */
    @FormUrlEncoded
    @POST("mtop.sys.anonymousGetUploadToken/1.0/")
    Observable<BaseType<UploadTokenEntity>> anonymousGetUploadToken(@Field("fileName") String fileName,
                                                                    @Field("clientNetType") String clientNetType,
                                                                    @Field("size") long size,
                                                                    @Field("crc") long crc,
                                                                    @Field("type") FileUploadTypeEnum type,
                                                                    @Field("bizCode") String bizCode);
}
