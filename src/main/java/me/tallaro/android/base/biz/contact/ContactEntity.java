/*
 * Plain holder for one phone contact. ContactManageImpl fills in the name and the phone number
 * with spaces removed, and derives firstLetter from the name through PinyinUtils.
 */
package me.tallaro.android.base.biz.contact;

/**
 * 手机通讯录里的一个联系人: 姓名、电话和姓名拼音的首字母 (用于按字母分组)。
 */
public class ContactEntity {

    private String name;
    private String phone;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
