package me.tallaro.android.base.entity.contact;

/**
 * The address book of circle contacts (CircleContactAPI).
 */
public class ContactEntity {

    public static class DataBean {

        public static class AddressBookListBean {

            private String linkmanIcon;

            public String getLinkmanIcon() {
                return linkmanIcon;
            }
        }
    }
}
