/*
 * Wraps the list of templates of one type. Each InnerInfo gives an id, the template's content and
 * a default flag, all read-only.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

/**
 * The templates of one type; content is the template's JSON.
 */
public class SettingInfoDTO {

    private List<InnerInfo> list;

    public List<InnerInfo> getList() {
        return list;
    }

    public static class InnerInfo {

        private long id;
        /**
         * Plain text here; turning it into a template object is left to the caller.
         */
        private String content;
        private boolean isDefault;

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        /**
         * Because the boolean field is named isDefault, its getter ends up with the doubled name
         * isIsDefault.
         */
        public boolean isIsDefault() {
            return isDefault;
        }
    }
}
