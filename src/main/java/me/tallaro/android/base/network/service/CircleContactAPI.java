package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.contact.BackupLocalDTO;
import me.tallaro.android.base.entity.contact.BlockContactEntity;
import me.tallaro.android.base.entity.contact.ContactEntity;
import me.tallaro.android.base.entity.contact.ContentEntity;
import me.tallaro.android.base.entity.contact.NewFriendEntity;
import me.tallaro.android.base.entity.contact.ResultImEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 联系人
 *
 */

public interface CircleContactAPI {




    /**
     * 根据IM ID获取用户信息
     * @param imId 用户IM ID
     * @return UserEntity
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.ImService.getUserInfoByImId/1.1.0/v1")
    Observable<BaseType<UserEntity>> getUserInfoByImId(@Field("imId") String imId);


    /**
     * 通讯录版本比对
     *
     * versions 本地通讯录
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.AddressBookService.acquireDifferentVersions/1.1.0/v1/")
    Observable<BaseType<ContactEntity>> acquireDifferentVersions(@Field("versions") int versions);


    /*
    * 通讯录 备份 保存
    * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.LocalDirectoryService.backupsLocalDirectory/1.1.0/v1")
    Observable<BaseType<BackupLocalDTO>> backupsLocalDirectory(@Field("deviceId") String deviceId,
                                                      @Field("versions")int versions,
                                                      @Field("jsonStr") String jsonStr);

    /**
     * 拉取版本号
     * @param deviceId 设备id
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.LocalDirectoryService.getNewsVersions/1.1.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> getNewsVersions(@Field("deviceId") String deviceId);

    /**
     * 拉取本地通讯录
     * @param deviceId 设备id
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.LocalDirectoryService.getLocalDirectory/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<me.tallaro.android.base.biz.contact.ContactEntity>>>> getLocalDirectory(@Field("deviceId") String deviceId);

    /*
     *  通讯录 获取新的朋友列表
     * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewFriendService.getNewFriend/1.1.0/v1")
    Observable<BaseType<NewFriendEntity>> getNewFriend(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /*
     *  通讯录 添加朋友
     * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewPalMessageService.saveNewPalMessageByUserId/1.1.0/v1")
    Observable<BaseType<ResultImEntity>> addFriendByUserId(@Field("friendUserId") long friendUserId,@Field("remark") String remark);

    /*
     *  通讯录 添加朋友
     * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewPalMessageService.saveNewPalMessage/1.1.0/v2/")
    Observable<BaseType<ResultImEntity>> addFriend(@Field("phone") String phone ,@Field("remark") String remark);


    /*
     *  删除朋友
     * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.AddressBookService.deleteFriend/1.1.0/v1/")
    Observable<BaseType<ResultImEntity>> deleteFriend(@Field("friendUserId") long friendUserId);

    /*
     *  通讯录 获取好友请求的详情
     * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewPalMessageService.newPalMessage/1.1.0/v1/")
    Observable<BaseType<ContentEntity>> getAcceptInfo(@Field("perId") long perId);

    /*
     *  通讯录 处理好友请求
     * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.NewPalMessageService.disposePersonPal/1.1.0/v1/")
    Observable<BaseType<ResultImEntity>> handleFriendRequest(@Field("perId") long perId,@Field("type") String type);

    /*
     *  通讯录 设置备注
     * */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.service.RemarkService.setRemarkToUser/1.1.0/v1/")
    Observable<BaseType<ResultImEntity>> setRemarkToUser(@Field("toGoalId") long toGoalId, @Field("toGoalType") String toGoalType,@Field("remark") String remark);

    /**
     * 黑名单列表
     * @param pageNum 页码
     * @param pageSize 条数
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.BlacklistService.getBlackList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<BlockContactEntity>>>> getBlackList(@Field("pageNum") int pageNum,
                                                                     @Field("pageSize") int pageSize);

    /**
     * 添加黑名单
     * @param blackUserId 加入黑名单用户的id
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.BlacklistService.blackUserSave/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> blackUserSave(@Field("blackUserId") long blackUserId);

    /**
     * 删除黑名单
     * @param blackUserId 黑名单用户id
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.BlacklistService.blackUserDeleteByUser/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> blackUserDelete(@Field("blackUserId") long blackUserId);
}
