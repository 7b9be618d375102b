/*
 * Carries a page's request to share as a picture: the sender's icon and name, a city, two text
 * fields and a share URL, all exposed through getters only. No setter or constructor assigns them,
 * so each stays null unless it is filled by reflection.
 */
package me.tallaro.android.base.entity.h5;

/**
 * Share-as-picture request of a page.
 */
public class ShareImageEntity {

    private String fromUserIcon;
    private String fromUserName;
    private String locationCity;
    private String content;
    private String originalContent;
    private String shareUrl;

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getContent() {
        return content;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
