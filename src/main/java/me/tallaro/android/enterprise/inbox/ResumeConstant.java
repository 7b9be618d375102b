/*
 * Shared keys for passing resume data between screens, and the integer gender codes the detail
 * screen compares against.
 */
package me.tallaro.android.enterprise.inbox;

public class ResumeConstant {
    public interface ExtraKey {
        String INTENTION_ID = "intention_id";
        String RESUME_DETAIL_ENTITY = "resume_detail_entity";
    }

    public interface Gender {
        int MALE = 0;
        int FEMALE = 1;
    }

}
