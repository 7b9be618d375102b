/*
 * Summarizes one group conversation: its tribeId, group name, last content and update time, unread
 * count and an image list. The fields are package-private, so classes in this package can set them
 * directly without going through the setters.
 */
package me.tallaro.android.base.entity.message;

import java.util.List;

public class ImMessageEntity {

    long tribeId;
    String groupName;
    String lastContent;
    long lastUpdateTime;
    int unreadNum;
    /**
     * The list reference is stored and returned as given, so a change made through either side is
     * seen by the other. It is null until it is set.
     */
    List<String> imgs;

    public long getTribeId() {
        return tribeId;
    }

    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
