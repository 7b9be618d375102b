package me.tallaro.android.base.entity;

/**
 * A job position of the company; jobType is a JSON text of the position's types.
 */
public class JobPositionEntity {

    private long id;
    private String title;
    private String content;
    private String jobType;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJobType() {
        return jobType;
    }
}
