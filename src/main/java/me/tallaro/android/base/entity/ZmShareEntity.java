/*
 * Holds the six strings of a share card, namely title, comment, location, logo, nickname and
 * QR-code link. Each has a getter and a setter with no checks, so any of them may be null.
 */
package me.tallaro.android.base.entity;

/**
 * Content of the shared picture card.
 */
public class ZmShareEntity {

    private String title;
    private String comment;
    private String location;
    private String logo;
    private String nickname;
    private String qrcodeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
