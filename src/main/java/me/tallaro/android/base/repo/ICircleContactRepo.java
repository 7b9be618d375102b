package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.contact.BackupLocalDTO;
import me.tallaro.android.base.entity.contact.BlockContactEntity;
import me.tallaro.android.base.entity.contact.ContactEntity;
import me.tallaro.android.base.entity.contact.ContentEntity;
import me.tallaro.android.base.entity.contact.NewFriendEntity;
import me.tallaro.android.base.entity.contact.ResultImEntity;

/**
 * 圈子的联系人相关
 */
public interface ICircleContactRepo {

    /**
     * 获取本地联系人列表
     * @return
     */
    Observable<List<me.tallaro.android.base.biz.contact.ContactEntity>> getLocalDirectory(String deviceId);

    /**
     * 通讯录-- 收集通讯录远端管理
     *
     * @param deviceId
     * @param versions
     * @param jsonStr
     * @return
     */
    Observable<BackupLocalDTO> backupsLocalDirectory(String deviceId, int versions, String jsonStr);

    /**
     * 通过id查询联系人详情
     *
     * @param imId
     * @return
     */
    Observable<UserEntity> getUserInfoByImId(String imId);

    /**
     * 获取请求加入的理由
     *
     * @param perId
     * @return
     */
    Observable<ContentEntity> getAcceptInfo(long perId);

    /**
     * 添加好友
     * @param userIdOrPhoneNo
     * @param reasons
     * @return
     */
    Observable<ResultImEntity> addFriend(String userIdOrPhoneNo, String reasons);

    /**
     * 根据userId添加好友
     *
     * @param userId
     * @param requestReason
     * @return
     */
    Observable<ResultImEntity> addFriendByUserId(long userId, String requestReason);

    /**
     * 删除好友
     * @param friendUserId
     * @return
     */
    Observable<ResultImEntity> deleteFriend(long friendUserId);

    /**
     * 设置备注
     * @param userId
     * @param toGoalType
     * @param remark
     * @return
     */
    Observable<ResultImEntity> setRemarkToUser(long userId, String toGoalType, String remark);

    /**
     * 同意或者忽略好友请求
     * @param perId
     * @param type
     * @return
     */
    Observable<ResultImEntity> handleFriendRequest(long perId, String type);

    /**
     * 新朋友
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    Observable<NewFriendEntity> getNewFriend(int pageNo, int pageSize);

    /**
     * 添加黑名单
     * @param userId
     * @return
     */
    Observable<Boolean> blackUserSave(long userId);

    /**
     * 黑名单列表
     *
     * @return
     */
    Observable<List<BlockContactEntity>> getBlackList(int pageNo, int pageSize);

    /**
     * 黑名单用户删除
     *
     * @param userId
     * @return
     */
    Observable<Boolean> blackUserDelete(long userId);

    /**
     * This ContactEntity is the one from entity.contact, not the biz.contact type that
     * getLocalDirectory returns, so the two lists cannot be mixed. The version goes in as an int
     * here. getNewsVersions below takes it as a String and answers with an Integer, so callers
     * must convert it to the type each method expects.
     */
    Observable<ContactEntity> acquireDifferentVersions(int version);

    /**
     * 版本
     *
     * @param deviceId
     * @return
     */
    Observable<Integer> getNewsVersions(String deviceId);
}
