/*
 * Singleton that reads the phone entries of the device contacts provider into ContactEntity
 * objects.
 */
package me.tallaro.android.base.biz.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.utils.PinyinUtils;

/**
 * 读取手机通讯录 (联系人提供者)。需要 READ_CONTACTS 权限。
 */
public class ContactManageImpl {

    private static final ContactManageImpl INSTANCE = new ContactManageImpl();

    public static ContactManageImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 每个电话号码一条，按通讯录的显示名排列。
     */
    public List<ContactEntity> getSystemContactList(Context context) {
        List<ContactEntity> list = new ArrayList<>();
        // Only display name and number are projected, so columns 0 and 1 are those two. Sorting by
        // display name orders the list, and a contact with several numbers gives one entry per
        // number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor gives an empty list instead of an error.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                ContactEntity entity = new ContactEntity();
                entity.setName(cursor.getString(0));
                // Spaces are stripped, so "138 0000 0000" becomes "13800000000"; a null number
                // stays null.
                entity.setPhone(cursor.getString(1) == null ? null : cursor.getString(1).replace(" ", ""));
                entity.setFirstLetter(PinyinUtils.getFirstLetter(entity.getName()));
                list.add(entity);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return list;
    }
}
