/*
 * Carries the material for inviting a referrer: one SMS template string and a nested share bundle
 * of title, remark, url and images. Both classes are Serializable, so the whole object can be
 * written out in one piece.
 */
package me.tallaro.android.base.entity.profile;

import java.io.Serializable;

/**
 * How to invite a referrer: SMS text and what to share.
 */
public class InviteRefferEntity implements Serializable {

    private String smsTemplate;
    private ShareCenterBean shareCenter;

    public String getSmsTemplate() {
        return smsTemplate;
    }

    public ShareCenterBean getShareCenter() {
        return shareCenter;
    }

    /**
     * Has to stay Serializable because it is a field of the Serializable outer class; otherwise
     * serializing an outer object with a non-null shareCenter throws NotSerializableException.
     */
    public static class ShareCenterBean implements Serializable {

        private String title;
        private String remark;
        private String url;
        private String images;

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }

        public String getImages() {
            return images;
        }
    }
}
