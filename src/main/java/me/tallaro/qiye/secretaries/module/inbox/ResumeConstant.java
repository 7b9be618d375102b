/*
 * Constants for resume screens: gender codes compared against resume data, and intent extra key
 * names.
 */
package me.tallaro.qiye.secretaries.module.inbox;

public class ResumeConstant {

    public interface Gender {
        int MALE = 0;
        int FEMALE = 1;
    }

    public interface ExtraKey {

        String RESUME_DETAIL_ENTITY = "resume_detail_entity";

        String INTENTION_ID = "intention_id";
    }
}
