/*
 * Wraps contact and friend endpoints, covering friend requests, remarks, deletion, contact version
 * data, address-book backup and the block list, as RxJava Observables. Each method looks up the
 * CircleContactAPI from the ApiService singleton on every call, passes its arguments through and
 * composes RxHelper.handleResult(). Results typed as ResultEntity are then mapped to getResult().
 * Other entities are emitted as handled, some after a map that returns its input unchanged. The
 * class keeps no fields, so calls share no state here.
 */
package me.tallaro.android.base.repo.enterprise;

import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.UserEntity;
import me.tallaro.android.base.entity.contact.BackupLocalDTO;
import me.tallaro.android.base.entity.contact.BlockContactEntity;
import me.tallaro.android.base.entity.contact.ContactEntity;
import me.tallaro.android.base.entity.contact.ContentEntity;
import me.tallaro.android.base.entity.contact.NewFriendEntity;
import me.tallaro.android.base.entity.contact.ResultImEntity;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.ICircleContactRepo;

/**
 * Has no fields and only the implicit constructor, so any number of instances behave alike and
 * nothing is cached between calls.
 */
public class CircleContactRepoImpl implements ICircleContactRepo {


    @Override
    public io.reactivex.Observable<ResultImEntity> addFriend(String imId, String remarkName) {
        // The API object is fetched on each call rather than stored, so this method uses whatever
        // getCircleContactAPI() returns at the moment it runs.
        return ApiService.getInstance().getCircleContactAPI().addFriend(imId,remarkName)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultImEntity, ResultImEntity>() {
                    @Override
                    public ResultImEntity apply(ResultImEntity resultImEntity) throws Exception {
                        // The mapper returns its argument unchanged, so the emitted ResultImEntity
                        // is the same object handleResult() produced and nothing is unwrapped. The
                        // maps in getAcceptInfo, handleFriendRequest, acquireDifferentVersions,
                        // setRemarkToUser and deleteFriend work the same way.
                        return resultImEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultImEntity> addFriendByUserId(long userId,String remarkName) {
        // This does the same job as addFriend but identifies the user by a numeric id instead of
        // an IM id string. The handled stream is returned without a map.
        return ApiService.getInstance().getCircleContactAPI().addFriendByUserId(userId,remarkName)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<ContentEntity> getAcceptInfo(long perId) {
        // perId is forwarded unchanged, and the ContentEntity emitted is the object from
        // handleResult().
        return ApiService.getInstance().getCircleContactAPI().getAcceptInfo(perId)
                .compose(RxHelper.handleResult())
                .map(new Function<ContentEntity, ContentEntity>() {
                    @Override
                    public ContentEntity apply(ContentEntity contentEntity) throws Exception {
                        return contentEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultImEntity> handleFriendRequest(long perId,String type) {
        // type is forwarded as a plain String. This class does not check which values the API
        // accepts for it.
        return ApiService.getInstance().getCircleContactAPI().handleFriendRequest(perId,type)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultImEntity, ResultImEntity>() {
                    @Override
                    public ResultImEntity apply(ResultImEntity resultImEntity) throws Exception {
                        return resultImEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ContactEntity> acquireDifferentVersions(int versions) {
        // versions is sent as a plain int. The ContactEntity here is the imported entity.contact
        // class, not the biz.contact one used by getLocalDirectory.
        return ApiService.getInstance().getCircleContactAPI().acquireDifferentVersions(versions)
                .compose(RxHelper.handleResult())
                .map(new Function<ContactEntity, ContactEntity>() {
                    @Override
                    public ContactEntity apply(ContactEntity contactEntity) throws Exception {
                        return contactEntity;
                    }
                });
    }


    @Override
    public io.reactivex.Observable<ResultImEntity> setRemarkToUser(long userId, String toGoalType,String descript) {
        // toGoalType and descript are both Strings and sit next to each other, so swapping them
        // would compile. The order userId, toGoalType, descript must match the API method.
        return ApiService.getInstance().getCircleContactAPI().setRemarkToUser(userId, toGoalType,descript)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultImEntity, ResultImEntity>() {
                    @Override
                    public ResultImEntity apply(ResultImEntity resultImEntity) throws Exception {
                        return resultImEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<ResultImEntity> deleteFriend(long userId){
        // userId is a primitive long, so no null id can be sent, and the ResultImEntity is emitted
        // as handled.
        return ApiService.getInstance().getCircleContactAPI().deleteFriend(userId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultImEntity, ResultImEntity>() {
                    @Override
                    public ResultImEntity apply(ResultImEntity resultImEntity) throws Exception {
                        return resultImEntity;
                    }
                });
    }

    @Override
    public io.reactivex.Observable<UserEntity> getUserInfoByImId(String friendId){
        // friendId is an IM id string, like imId in addFriend. The UserEntity is emitted as
        // handleResult() produces it.
        return ApiService.getInstance().getCircleContactAPI().getUserInfoByImId(friendId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<NewFriendEntity> getNewFriend(int page,int pageSize){
        // page and pageSize are forwarded unchecked, and the NewFriendEntity is returned without a
        // map.
        return ApiService.getInstance().getCircleContactAPI().getNewFriend(page,pageSize)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<Integer> getNewsVersions(String deviceId) {
        // The Integer result is emitted boxed. A null result would end the stream with a
        // NullPointerException through onError, since RxJava 2 map rejects null.
        return ApiService.getInstance().getCircleContactAPI().getNewsVersions(deviceId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Integer>, Integer>() {
                    @Override
                    public Integer apply(ResultEntity<Integer> integerResultEntity) throws Exception {
                        return integerResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<BackupLocalDTO> backupsLocalDirectory(String deviceId, int versions, String contactsData) {
        // deviceId, versions and contactsData go to the API untouched. This class neither checks
        // versions nor builds the contact data, so contactsData must already be in the form the
        // API expects.
        return ApiService.getInstance().getCircleContactAPI().backupsLocalDirectory(deviceId, versions, contactsData)
                .compose(RxHelper.handleResult());
    }

    @Override
    public io.reactivex.Observable<List<me.tallaro.android.base.biz.contact.ContactEntity>> getLocalDirectory(String deviceId) {
        // The fully qualified name is required because the simple name ContactEntity already
        // refers to the imported entity.contact class. This list holds biz.contact.ContactEntity
        // items instead.
        return ApiService.getInstance().getCircleContactAPI().getLocalDirectory(deviceId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<me.tallaro.android.base.biz.contact.ContactEntity>>, List<me.tallaro.android.base.biz.contact.ContactEntity>>() {
                    @Override
                    public List<me.tallaro.android.base.biz.contact.ContactEntity> apply(ResultEntity<List<me.tallaro.android.base.biz.contact.ContactEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<List<BlockContactEntity>> getBlackList(int pageNum,int pageSize) {
        // pageNum and pageSize are forwarded without checks. The list emitted is whatever getResult()
        // holds; no default list is supplied here.
        return ApiService.getInstance().getCircleContactAPI().getBlackList(pageNum,pageSize)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<List<BlockContactEntity>>, List<BlockContactEntity>>() {
                    @Override
                    public List<BlockContactEntity> apply(ResultEntity<List<BlockContactEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> blackUserDelete(long blackUserId) {
        // blackUserDelete and blackUserSave each forward a single long id and emit the envelope's
        // Boolean. A null result ends the stream with an error instead of an item.
        return ApiService.getInstance().getCircleContactAPI().blackUserDelete(blackUserId)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public io.reactivex.Observable<Boolean> blackUserSave(long userID) {
        return ApiService.getInstance().getCircleContactAPI().blackUserSave(userID)
                .compose(RxHelper.handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
}
