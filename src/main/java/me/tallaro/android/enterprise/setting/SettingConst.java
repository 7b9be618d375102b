/*
 * Intent and argument keys, plus the type values that choose which setting item screen opens; the
 * forms also send the TYPE_ strings as the item type when they save.
 */
package me.tallaro.android.enterprise.setting;

public interface SettingConst {
    String SETTING_TYPE = "setting_type";
    /**
     * 公司地址
     */
    String TYPE_COMPANY = "address";
    /**
     * 联系方式
     */
    String TYPE_CONTACT = "contact";
    /**
     * 职位部门
     */
    String TYPE_POSITION = "department";
    /**
     * 面试备注
     */
    String TYPE_REMARK = "remark";
    /**
     * 入职事项
     */
    String TYPE_ENTRY = "entry";

    String EDIT_DATA = "edit_data";
    String IS_CHOICE_MODE = "is_choice_mode";
}
