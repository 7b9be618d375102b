package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.message.MemberDTO;
import me.tallaro.android.base.entity.message.MessageInviteDTO;

public interface IMessageRepo {
    /**
     * Both ids are longs, so keep userId before messageId.
     */
    Observable<MessageInviteDTO> invitedRegistered(long userId, long messageId, String type);

    Observable<List<MemberDTO>> getMemberList(long userId);
}
