/*
 * Declares Retrofit endpoints for notifications and tribe membership: paging notifications by
 * type, deleting them, counting unread ones, listing new groups, listing a tribe's members and
 * inviting someone into a tribe. Each method returns an RxJava Observable that sends its POST only
 * when subscribed, and sends it again for each new subscription. Responses come wrapped in
 * BaseType, mostly around a ResultEntity that holds the payload, while invitedRegistered gets its
 * MessageInviteDTO directly inside BaseType.
 */
package me.tallaro.android.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.message.MemberDTO;
import me.tallaro.android.base.entity.message.MessageEntity;
import me.tallaro.android.base.entity.message.MessageInviteDTO;
import me.tallaro.android.base.entity.message.NewPointMessageEntity;
import me.tallaro.android.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageAPI {
    /**
     * 拉取消息
     *
     * @param type     通知类型
     * @param pageNo   页码
     * @param pageSize 每页条数
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.newpoint.service.NewpointService.newpoints/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<MessageEntity>>>>
    newPoint_newpoints(@Field("newpointType") String type, @Field("pageNum") int pageNo,
                       @Field("pageSize") int pageSize);


    /**
     * 删除通知
     *
     * @param ids 通知id
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.newpoint.service.NewpointService.delNewpoints/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>>
    delNewpoints(@Field("ids") String ids);


    /**
     * 通知未读数
     */
    @POST("me.tallaro.zhime.newpoint.service.NewpointService.messageUnderRead/1.1.0/v1")
    Observable<BaseType<ResultEntity<Integer>>>
    messageUnderRead();


    /**
     * 拉取新组织列表
     */
    @POST("me.tallaro.zhime.newpoint.service.NewpointService.newGroups/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<NewPointMessageEntity>>>>
    newPoint_newGroups();


    /**
     * 获取众邦列表
     *
     * @param tribeId 众邦id
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.CrowdService.getMemberList/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<MemberDTO>>>>
    getMemberList(@Field("tribeId") long tribeId);

    /**
     * 邀请入驻众邦
     *
     * @param userId     邀请人id
     * @param tribeId    众邦id
     * @param inviteName 被邀请人名称
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.addressbook.service.CrowdService.invitedRegistered/1.1.0/v1")
    Observable<BaseType<MessageInviteDTO>>
    invitedRegistered(@Field("userId") long userId, @Field("tribeId") long tribeId, @Field("inviteName") String inviteName);

}
