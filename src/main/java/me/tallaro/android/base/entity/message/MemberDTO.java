package me.tallaro.android.base.entity.message;

import java.util.List;

/**
 * Members of a group chat of one side: type sponsor, partyA or partyB.
 */
public class MemberDTO {

    private String type;
    private List<MemberEntity> memberList;

    public String getType() {
        return type;
    }

    public List<MemberEntity> getMemberList() {
        return memberList;
    }
}
