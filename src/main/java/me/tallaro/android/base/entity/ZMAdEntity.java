package me.tallaro.android.base.entity;

/**
 * An advertisement (banner): images for 2x and 3x screens, where a tap leads (target) and the page url.
 */
public class ZMAdEntity {

    private String images2X;
    private String images3X;
    private String target;
    private String url;

    public String getImages2X() {
        return images2X;
    }

    public String getImages3X() {
        return images3X;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }
}
