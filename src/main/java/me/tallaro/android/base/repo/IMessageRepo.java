package me.tallaro.android.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.base.entity.message.MemberDTO;
import me.tallaro.android.base.entity.message.MessageInviteDTO;

public interface IMessageRepo {
    /**
     * Both ids are longs, so keep userId before tribeId.
     */
    Observable<MessageInviteDTO> invitedRegistered(long userId, long tribeId, String inviteName);

    Observable<List<MemberDTO>> getMemberList(long tribeId);
}
