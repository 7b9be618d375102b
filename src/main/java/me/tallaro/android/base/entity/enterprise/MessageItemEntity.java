package me.tallaro.android.base.entity.enterprise;

/**
 * One entry of the message tab: icon, title and number of unread messages.
 */
public class MessageItemEntity {

    private int resId;
    private String title;
    private int unreadNum;

    public MessageItemEntity(int resId, String title, int unreadNum) {
        this.resId = resId;
        this.title = title;
        this.unreadNum = unreadNum;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
