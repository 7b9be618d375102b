/*
 * Holds one resume entry: an id, a name, an int open flag and a third-party URL. It also has a
 * downloadProgress int with its own getter and setter.
 */
package me.tallaro.android.base.entity.profile;

public class ResumeEntity{
    private long resumeId;
    private String resumeName;
    private int open;
    private String thirdPartyResumeUrl;

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Declared below its accessors. It starts at 0 and holds whatever int the setter is given,
     * with no range check.
     */
    private int downloadProgress;

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public long getResumeId() {
        return resumeId;
    }

    public void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getThirdPartyResumeUrl() {
        return thirdPartyResumeUrl;
    }

    public void setThirdPartyResumeUrl(String thirdPartyResumeUrl) {
        this.thirdPartyResumeUrl = thirdPartyResumeUrl;
    }
}
