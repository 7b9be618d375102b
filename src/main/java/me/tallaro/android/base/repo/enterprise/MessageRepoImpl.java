/*
 * Implements the message repository by forwarding calls to the message API from the ApiService
 * singleton, with RxHelper.handleResult() composed on. The member-list call unwraps its
 * ResultEntity payload. The invite call emits its MessageInviteDTO directly.
 */
package me.tallaro.android.base.repo.enterprise;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.message.MemberDTO;
import me.tallaro.android.base.entity.message.MessageInviteDTO;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxHelper;
import me.tallaro.android.base.repo.IMessageRepo;

public class MessageRepoImpl implements IMessageRepo {
    @Override
    public Observable<List<MemberDTO>> getMemberList(long tribeId) {
        // tribeId is forwarded unchanged, and the member list is emitted as one item. A null
        // payload would make RxJava 2's map signal an error instead of emitting.
        return ApiService.getInstance()
                .getMessageAPI()
                .getMemberList(tribeId)
                .compose(RxHelper.<ResultEntity<List<MemberDTO>>>handleResult())
                .map(new Function<ResultEntity<List<MemberDTO>>, List<MemberDTO>>() {
                    @Override
                    public List<MemberDTO> apply(ResultEntity<List<MemberDTO>> entity) {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<MessageInviteDTO> invitedRegistered(long userId, long tribeId, String inviteName) {
        // inviteName is sent as the raw string the caller gives. The invite result is returned without
        // a mapping step.
        return ApiService.getInstance()
                .getMessageAPI()
                .invitedRegistered(userId, tribeId, inviteName)
                .compose(RxHelper.<MessageInviteDTO>handleResult());
    }


}
