/*
 * Groups resumes into two lists of ResumeEntity, the platform's own resumes and third-party ones;
 * each list is null until set.
 */
package me.tallaro.android.base.entity.profile;

import java.util.List;

public class ResumeListEntity {
    /**
     * The lists are held by reference, so changes made to a returned list show up in this object.
     */
    private List<ResumeEntity> zhimeResumeList;
    private List<ResumeEntity> thirdPartyResumeList;

    public List<ResumeEntity> getThirdPartyResumeList() {
        return thirdPartyResumeList;
    }

    public void setThirdPartyResumeList(List<ResumeEntity> thirdPartyResumeList) {
        this.thirdPartyResumeList = thirdPartyResumeList;
    }

    public List<ResumeEntity> getZhimeResumeList() {
        return zhimeResumeList;
    }

    public void setZhimeResumeList(List<ResumeEntity> zhimeResumeList) {
        this.zhimeResumeList = zhimeResumeList;
    }

}
