/*
 * Shared keys for the setting screens: the first three name intent and argument extras, and the
 * rest are values carried in the setting-type extra.
 */
package me.tallaro.qiye.secretaries.module.setting;

public interface SettingConst {

    String SETTING_TYPE = "setting_type";
    String EDIT_DATA = "edit_data";
    String IS_CHOICE_MODE = "is_choice_mode";
    String TYPE_COMPANY = "address";
    String TYPE_CONTACT = "contact";
    String TYPE_POSITION = "department";
    String TYPE_WELFARE = "welfare";
    String TYPE_ENTRY = "entry";
    String TYPE_REMARK = "remark";

}
