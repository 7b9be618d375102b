/*
 * Groups fixed string tags in two nested interfaces, one for complaint types and one for project
 * types, so callers share one spelling of each.
 */
package me.tallaro.android.base;

public interface CommentsConstant {

    interface ComplainType {
        /**
         * Each comment-related value is the matching bare type value with a comment_ prefix in
         * front.
         */
        String
                COMMENT_BIGNEWS = "comment_bigNews",
                COMMENT_RATING = "comment_rating",
                COMMENT_POST = "comment_post",
                COMMENT_TOPIC = "comment_topic",
                BIGNEWS = "bigNews",
                ACTIVITY = "activity",
                POST = "post",
                RATING = "rating",
                TOPIC = "topic";
    }

    interface ProjectType {
        String TYPE_BIGNEWS = "BIGNEWS",
                TYPE_COMMENT = "COMMENT",
                TYPE_JOB = "JOB",
                TYPE_RATING = "RATING",
                TYPE_TOPIC = "TOPIC";
    }
}
